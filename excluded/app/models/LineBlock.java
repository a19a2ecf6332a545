/*
 * Models a line with an int confidence, an int index and two repeated fields, text and corners,
 * each starting as the value of zbuk.zby(). zbb answers zbuk's requests with one of five results:
 * the constant initialization byte 1, a five-entry field table naming zbiy, a fresh instance, a
 * MessageBuilder, or the default instance. The static block registers that default instance once.
 */
package app.models;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbiy;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbuk;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbut;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbvy;

public final class LineBlock extends zbuk implements zbvy {
    private static final LineBlock DEFAULT_INSTANCE;
    private int confidence;
    private int index;
    private zbut text = zbuk.zby();
    private zbut corners = zbuk.zby();

    static {
        LineBlock lineBlock = new LineBlock();
        DEFAULT_INSTANCE = lineBlock;
        zbuk.zbD(LineBlock.class, lineBlock);
    }

    @Override
    public final Object zbb(int method, Object arg1, Object arg2) {
        switch (method - 1) {
            case 0:
                return (byte) 1;
            case 2:
                return zbuk.zbA(DEFAULT_INSTANCE, "", new Object[]{"", "", zbiy.class, "", ""});
            case 3:
                return new LineBlock();
            case 4:
                // The null cast to LineBlockTag selects which MessageBuilder constructor runs.
                return new MessageBuilder((LineBlockTag) null);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }

    public static LineBlock getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }
}
