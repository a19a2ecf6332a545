/*
 * Describes a language entry with an alias list, an int code, a boolean enabled and a String tag
 * that starts as "". It serves zbuk's requests through zbb, and ErrorList's field table refers to
 * this class. The static block registers the default instance.
 */
package app.models;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbuk;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbut;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbvy;

public final class Language extends zbuk implements zbvy {
    private static final Language DEFAULT_INSTANCE;
    private zbut aliases = zbuk.zby();
    private int code;
    private boolean enabled;
    private String tag = "";

    static {
        Language language = new Language();
        DEFAULT_INSTANCE = language;
        zbuk.zbD(Language.class, language);
    }

    @Override
    public final Object zbb(int method, Object arg1, Object arg2) {
        switch (method - 1) {
            case 0:
                return (byte) 1;
            case 2:
                return zbuk.zbA(DEFAULT_INSTANCE, "", new Object[]{"", "", "", ""});
            case 3:
                return new Language();
            case 4:
                // The builder comes from MessageBuilder's two-int constructor with 8 and 0.
                // ErrorList passes 7 and 0 to the same constructor.
                return new MessageBuilder(8, 0);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }

    public static Language getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }
}
