/*
 * Checks whether an integer is one of five allowed codes, through a single shared zbuo instance.
 */
package app.models;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbuo;

public final class ScriptKindVerifier implements zbuo {
    /**
     * Holds no state, so every caller can share this one object.
     */
    public static final ScriptKindVerifier INSTANCE = new ScriptKindVerifier();

    // Accepts only the defined values 0 to 4.
    @Override
    public final boolean zba(int number) {
        return number == 0 || number == 1 || number == 2 || number == 3 || number == 4;
    }
}
