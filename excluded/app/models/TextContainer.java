/*
 * Message type holding a single TextLanguage reference; its default instance is registered with
 * zbuk when the class loads and is returned by both getDefaultInstance and zbb.
 */
package app.models;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbuk;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbvy;

public final class TextContainer extends zbuk implements zbvy {
    private static final TextContainer DEFAULT_INSTANCE = new TextContainer();

    static {
        // Static initializers run in textual order, so DEFAULT_INSTANCE is already assigned when
        // it is registered here.
        zbuk.zbD(TextContainer.class, DEFAULT_INSTANCE);
    }

    public static TextContainer getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    // Answers the message runtime's requests, selected by operation index.
    @Override
    public final Object zbb(int method, Object arg0, Object arg1) {
        switch ((method - 1)) {
            case 0:
                return (byte)1;
            case 2:
                return zbuk.zbA(DEFAULT_INSTANCE, "", new Object[]{"", ""});
            case 3:
                return new TextContainer();
            case 4:
                // Request 5 lands here after the shift and yields a MessageBuilder built with
                // argument 1.
                return new MessageBuilder(1);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }

    private int bitField0;
    private TextLanguage language_;
}
