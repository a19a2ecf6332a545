/*
 * Gathers scan settings: a nested zbbe language, a nested zbmm script, an int level, a name that
 * starts as "", and three repeated fields (tags, hints and extras), each starting as the value of
 * zbuk.zby(). zbb answers zbuk's numbered requests with a seven-entry field table, a fresh
 * instance, a MessageBuilder or the default instance. It reports initialization as 1 without
 * inspecting the fields.
 */
package app.models;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbbe;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbmm;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbuk;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbut;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbvy;

public final class ScanOptions extends zbuk implements zbvy {
    private static final ScanOptions DEFAULT_INSTANCE;
    private zbbe language;
    private int level;
    private String name = "";
    private zbut tags = zbuk.zby();
    private zbut hints = zbuk.zby();
    private zbut extras = zbuk.zby();
    private zbmm script;

    static {
        ScanOptions scanOptions = new ScanOptions();
        DEFAULT_INSTANCE = scanOptions;
        zbuk.zbD(ScanOptions.class, scanOptions);
    }

    @Override
    public final Object zbb(int method, Object arg1, Object arg2) {
        // Shifting by 1 maps request 1 to case 0. Request 2, like any number past 6, returns null.
        switch (method - 1) {
            case 0:
                return (byte) 1;
            case 2:
                return zbuk.zbA(DEFAULT_INSTANCE, "", new Object[]{"", "", "", "", "", "", ""});
            case 3:
                return new ScanOptions();
            case 4:
                return new MessageBuilder((ScanOptionsTag) null);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }

    public static ScanOptions getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }
}
