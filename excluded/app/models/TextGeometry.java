/*
 * Message type carrying three long values and a float; TextBlockGroup names it in its schema, and
 * its shared default instance is registered with zbuk when the class loads.
 */
package app.models;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbuk;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbvy;

public final class TextGeometry extends zbuk implements zbvy {
    private static final TextGeometry DEFAULT_INSTANCE = new TextGeometry();

    static {
        zbuk.zbD(TextGeometry.class, DEFAULT_INSTANCE);
    }

    public static TextGeometry getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    // Answers the message runtime's requests, selected by operation index.
    @Override
    public final Object zbb(int method, Object arg0, Object arg1) {
        // For example, request 3 reaches case 2 and asks zbuk.zbA for a schema built from the
        // default instance.
        switch ((method - 1)) {
            case 0:
                return (byte)1;
            case 2:
                return zbuk.zbA(DEFAULT_INSTANCE, "", new Object[]{"", "", "", "", ""});
            case 3:
                return new TextGeometry();
            case 4:
                return new MessageWrapper(6, 0);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }

    private int bitField0;
    private long left_;
    private long top_;
    private long width_;
    /**
     * Java zero-initializes this to 0.0f until it is set.
     */
    private float confidence_;
}
