/*
 * Holds an image description made of a data object, an int format and a repeated size field.
 * Unlike most of its sibling models, it caches its initialization state in memoizedIsInitialized.
 * zbb returns that cached byte on request 1 and rewrites it on unhandled requests, depending on
 * whether arg1 is null.
 */
package app.models;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbaeb;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbuk;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbut;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbvy;

public final class ImageMeta extends zbuk implements zbvy {
    private static final ImageMeta DEFAULT_INSTANCE;
    private Object data;
    private int format = 0;
    /**
     * Starts at 2, which differs from both values the default branch writes.
     */
    private byte memoizedIsInitialized = 2;
    private zbut size = zbuk.zby();

    static {
        ImageMeta imageMeta = new ImageMeta();
        DEFAULT_INSTANCE = imageMeta;
        zbuk.zbD(ImageMeta.class, imageMeta);
    }

    @Override
    public final Object zbb(int method, Object arg1, Object arg2) {
        switch (method - 1) {
            case 0:
                return this.memoizedIsInitialized;
            case 2:
                return zbuk.zbA(DEFAULT_INSTANCE, "", new Object[]{"", "", "", zbaeb.class});
            case 3:
                return new ImageMeta();
            case 4:
                return new MessageWrapper((ImageMetaTag) null);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                // Request 2, and any number outside 1 to 6, lands here. A null arg1 stores 0 and
                // anything else stores 1, and the next request 1 returns that byte.
                if (arg1 == null) {
                    this.memoizedIsInitialized = 0;
                } else {
                    this.memoizedIsInitialized = 1;
                }
                return null;
        }
    }

    public static ImageMeta getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }
}
