/*
 * Message type whose default instance is registered with zbuk when the class loads and is returned
 * by zbb and getDefaultInstance, while zbb also builds new instances and a schema that references
 * TextGeometry.
 */
package app.models;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbuk;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbut;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbvy;

public final class TextBlockGroup extends zbuk implements zbvy {
    private static final TextBlockGroup DEFAULT_INSTANCE = new TextBlockGroup();

    static {
        zbuk.zbD(TextBlockGroup.class, DEFAULT_INSTANCE);
    }

    public static TextBlockGroup getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    // Answers the message runtime's requests, selected by operation index.
    @Override
    public final Object zbb(int method, Object arg0, Object arg1) {
        // Shifting by one maps request 4 to case 3, which returns a new empty instance; request 2
        // and any unlisted value fall through to null.
        switch ((method - 1)) {
            case 0:
                return (byte)1;
            case 2:
                return zbuk.zbA(DEFAULT_INSTANCE, "", new Object[]{"", "", "", "", TextGeometry.class, ""});
            case 3:
                return new TextBlockGroup();
            case 4:
                return new MessageWrapper(5, 0);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }

    /**
     * Both lists start from zbuk.zby() rather than null.
     */
    private zbut blocks_ = zbuk.zby();
    private zbut lines_ = zbuk.zby();
    private int bitField0;
    private long timestamp_;
    private String label_ = "";
}
