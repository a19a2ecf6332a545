/*
 * Carries an int bits and a boolean enabled, with no nested or repeated fields, so the field table
 * at case 2 has two entries and no class references. zbb answers zbuk's requests, and the static
 * block registers the shared default instance.
 */
package app.models;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbuk;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbvy;

public final class FlagMessage extends zbuk implements zbvy {
    private static final FlagMessage DEFAULT_INSTANCE;
    private int bits;
    private boolean enabled;

    static {
        FlagMessage flagMessage = new FlagMessage();
        DEFAULT_INSTANCE = flagMessage;
        zbuk.zbD(FlagMessage.class, flagMessage);
    }

    @Override
    public final Object zbb(int method, Object arg1, Object arg2) {
        switch (method - 1) {
            case 0:
                return (byte) 1;
            case 2:
                return zbuk.zbA(DEFAULT_INSTANCE, "", new Object[]{"", ""});
            case 3:
                return new FlagMessage();
            case 4:
                // The cast on null decides which MessageWrapper constructor Java calls.
                return new MessageWrapper((FlagMessageTag) null);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }

    public static FlagMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }
}
