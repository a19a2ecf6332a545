/*
 * Fills the subscription screen once a FirebaseRemoteConfig task completes. On success it puts the
 * "sub_title" and "sub_description" values into the binding's title and description. It then wires
 * the manage button and the subscription button to PaymentClickListener codes 2 and 3. On failure
 * it only logs the exception, so both buttons stay unwired.
 */
package app.location;

import android.util.Log;
import android.view.View;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.dordero.location.PaymentActivity;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import databinding.PaymentBinding;
import kotlin.jvm.internal.Intrinsics;

public final class PaymentRemoteConfigListener implements OnCompleteListener<Boolean> {
    public final FirebaseRemoteConfig remoteConfig;
    public final PaymentBinding binding;
    public final PaymentActivity activity;

    public PaymentRemoteConfigListener(FirebaseRemoteConfig remoteConfig, PaymentBinding paymentBinding, PaymentActivity paymentActivity) {
        this.remoteConfig = remoteConfig;
        this.binding = paymentBinding;
        this.activity = paymentActivity;
    }

    @Override
    public final void onComplete(Task task) {
        FirebaseRemoteConfig config = remoteConfig;
        Intrinsics.checkNotNullParameter(config, "$remoteConfig");
        PaymentBinding paymentBinding = binding;
        Intrinsics.checkNotNullParameter(paymentBinding, "$binding");
        PaymentActivity paymentActivity = activity;
        Intrinsics.checkNotNullParameter(paymentActivity, "this$0");
        Intrinsics.checkNotNullParameter(task, "task");
        // Buttons get listeners only here, so the user cannot manage or buy until config has
        // loaded.
        if (task.isSuccessful()) {
            String subTitle = config.getString("sub_title");
            String subDescription = config.getString("sub_description");
            paymentBinding.titleText.setText(subTitle);
            paymentBinding.descriptionText.setText(subDescription);
            // Code 2 opens subscription management, and code 3 falls to the default branch, which
            // starts the purchase query.
            paymentBinding.manageButton.setOnClickListener(new PaymentClickListener(paymentActivity, 2));
            View view = paymentActivity.subPurchase;
            if (view != null) {
                view.setOnClickListener(new PaymentClickListener(paymentActivity, 3));
                return;
            } else {
                // subPurchase must be set on the activity before this task completes, or this
                // throws.
                Intrinsics.throwUninitializedPropertyAccessException("subPurchase");
                throw null;
            }
        } else {
            Log.d("PaymentActivity", String.valueOf(task.getException()));
        }
    }
}
