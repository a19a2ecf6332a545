/*
 * Groups image inputs: three nested values (uri, bitmap and buffer) and an int kind. It answers
 * zbuk's numbered requests through zbb with fixed values and reports initialization as 1 whichever
 * fields are set. The static block creates and registers the single default instance when the
 * class loads.
 */
package app.models;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbef;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbei;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbel;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbuk;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbvy;

public final class ImageSource extends zbuk implements zbvy {
    private static final ImageSource DEFAULT_INSTANCE;
    private zbef uri;
    private zbel bitmap;
    private int kind;
    private zbei buffer;

    static {
        ImageSource imageSource = new ImageSource();
        DEFAULT_INSTANCE = imageSource;
        zbuk.zbD(ImageSource.class, imageSource);
    }

    @Override
    public final Object zbb(int method, Object arg1, Object arg2) {
        // Subtracting 1 maps requests 1 to 6 onto cases 0 to 5. Request 2 therefore falls to
        // default and returns null.
        switch (method - 1) {
            case 0:
                return (byte) 1;
            case 2:
                return zbuk.zbA(DEFAULT_INSTANCE, "", new Object[]{"", "", "", ""});
            case 3:
                return new ImageSource();
            case 4:
                return new MessageWrapper((ImageSourceTag) null);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }

    public static ImageSource getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }
}
