/*
 * Holds one content object alongside an int kind that starts at 0, and its field table at case 2
 * names the TimeStamp and TimestampedList classes. zbb answers zbuk's numbered requests with fixed
 * results, and the static block builds and registers the shared default instance.
 */
package app.models;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbuk;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbvy;

public final class TextBlock extends zbuk implements zbvy {
    private static final TextBlock DEFAULT_INSTANCE;
    private Object content;
    private int kind = 0;

    static {
        TextBlock textBlock = new TextBlock();
        DEFAULT_INSTANCE = textBlock;
        zbuk.zbD(TextBlock.class, textBlock);
    }

    @Override
    public final Object zbb(int method, Object arg1, Object arg2) {
        switch (method - 1) {
            case 0:
                return (byte) 1;
            case 2:
                return zbuk.zbA(DEFAULT_INSTANCE, "", new Object[]{"", "", TimeStamp.class, TimestampedList.class});
            case 3:
                return new TextBlock();
            case 4:
                // The cast on null selects the MessageBuilder constructor that takes a
                // TextBlockTag.
                return new MessageBuilder((TextBlockTag) null);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }

    public static TextBlock getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }
}
