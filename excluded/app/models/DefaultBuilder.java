/*
 * Builder holding no state of its own; its super constructor receives LocationSearchDialog's
 * shared default instance.
 */
package app.models;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbuf;

public final class DefaultBuilder extends zbuf {
    public DefaultBuilder() {
        super(LocationSearchDialog.getDefaultInstance());
    }
}
