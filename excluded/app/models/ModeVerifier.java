/*
 * Accepts exactly 0, 1 and 2 through zba and rejects every other int; INSTANCE is the one shared
 * object.
 */
package app.models;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbuo;

public final class ModeVerifier implements zbuo {
    public static final ModeVerifier INSTANCE = new ModeVerifier();

    @Override
    public final boolean zba(int i) {
        return i == 0 || i == 1 || i == 2;
    }
}
