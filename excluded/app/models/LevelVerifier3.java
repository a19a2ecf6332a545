/*
 * Checks whether an integer is one of three allowed codes, through a single shared zbuo instance.
 */
package app.models;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbuo;

public final class LevelVerifier3 implements zbuo {
    /**
     * Holds no state, so every caller can share it.
     */
    public static final LevelVerifier3 INSTANCE = new LevelVerifier3();

    // Accepts only the defined values 0 to 2.
    @Override
    public final boolean zba(int number) {
        return number == 0 || number == 1 || number == 2;
    }
}
