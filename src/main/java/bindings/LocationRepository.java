package bindings;

import android.view.View;
import android.widget.TextClock;

/** View binding of fragment_loading (variant 6): its root. */
public final class LocationRepository {
    public final int variant;
    public final View root;

    public LocationRepository(int variant, View root, TextClock textClock) {
        this.variant = variant;
        this.root = root;
    }
}
