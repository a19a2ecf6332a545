/*
 * Binds the payment layout: inflate builds it without a parent, and the private constructor looks
 * up the title, description and manage views by id.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.dordero.location.R;

/** View binding of layout/payment.xml. */
public final class PaymentBinding {
    public final View root;
    public final TextView titleText;
    public final TextView descriptionText;
    /**
     * Typed as View, so the layout may use any widget for this id; only base View features are
     * reachable without a cast.
     */
    public final View manageButton;

    private PaymentBinding(View root) {
        this.root = root;
        this.titleText = root.findViewById(R.id.title_text);
        this.descriptionText = root.findViewById(R.id.description_text);
        this.manageButton = root.findViewById(R.id.manage_button);
    }

    public static PaymentBinding inflate(LayoutInflater inflater) {
        return new PaymentBinding(inflater.inflate(R.layout.payment, null, false));
    }
}
