/*
 * Holds the root view of the loading layout together with the variant number it was built with.
 */
package bindings;

import android.view.View;
import android.widget.TextClock;

/** View binding of fragment_loading (variant 6): its root. */
public final class FragmentLoadingBinding {
    public final int variant;
    public final View root;

    public FragmentLoadingBinding(int variant, View root, TextClock textClock) {
        this.variant = variant;
        this.root = root;
    }
}
