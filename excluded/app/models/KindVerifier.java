/*
 * Accepts only the ints 0 and 2 through zba and rejects every other value; INSTANCE is the shared
 * object.
 */
package app.models;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbuo;

public final class KindVerifier implements zbuo {
    public static final KindVerifier INSTANCE = new KindVerifier();

    @Override
    public final boolean zba(int i) {
        return i == 0 || i == 2;
    }
}
