/*
 * Carries a recognition result made of an int count, an int score, a String label and a repeated
 * segments field, and it is the only model here with a parsing entry point and read accessors.
 * parseFrom hands the bytes and the registry to zbuk.zbu together with the default instance, then
 * casts the result. zbb serves zbuk's requests, and its field table names ItemList. Java runs the
 * static block before parseFrom, so DEFAULT_INSTANCE is already set when it is passed.
 */
package app.models;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbtu;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbuk;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbut;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbuw;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbvy;

import java.util.List;

public final class TextResult extends zbuk implements zbvy {
    private static final TextResult DEFAULT_INSTANCE;
    private int count;
    private int score;
    private String label = "";
    private zbut segments = zbuk.zby();

    static {
        TextResult textResult = new TextResult();
        DEFAULT_INSTANCE = textResult;
        zbuk.zbD(TextResult.class, textResult);
    }

    public static TextResult getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    /**
     * Declares the checked zbuw, which comes from zbuk.zbu; this method adds no checks of its own
     * on data or extensionRegistry.
     */
    public static TextResult parseFrom(byte[] data, zbtu extensionRegistry) throws zbuw {
        return (TextResult) zbuk.zbu(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public final int getCount() {
        return this.count;
    }

    /**
     * label starts as "", so on a new instance this returns a non-null String.
     */
    public final String getLabel() {
        return this.label;
    }

    @Override
    public final Object zbb(int method, Object arg1, Object arg2) {
        switch (method - 1) {
            case 0:
                return (byte) 1;
            case 2:
                return zbuk.zbA(DEFAULT_INSTANCE, "", new Object[]{"", "", "", "", ItemList.class});
            case 3:
                return new TextResult();
            case 4:
                return new MessageBuilder((TextResultTag) null);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }

    /**
     * Returns the segments field itself, so the caller sees the same list object that the message
     * holds.
     */
    public final List getSegmentsList() {
        return this.segments;
    }
}
