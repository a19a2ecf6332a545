/*
 * Accepts only 0 and 1 through zba; any other int, negatives included, is rejected. INSTANCE is
 * the shared object.
 */
package app.models;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbuo;

public final class LevelVerifier implements zbuo {
    public static final LevelVerifier INSTANCE = new LevelVerifier();

    @Override
    public final boolean zba(int i) {
        return i == 0 || i == 1;
    }
}
