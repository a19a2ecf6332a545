/*
 * Bundles one scan request: nested zbagf image, zbjb config, zbdy options and PagePanel region
 * values, plus int width and height. It caches initialization in memoizedIsInitialized, which zbb
 * returns on request 1 and sets on unhandled requests according to whether arg1 is null. Its field
 * table places LevelVerifier3.INSTANCE among the entries, and the static block registers the
 * default instance.
 */
package app.models;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbagf;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbdy;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbjb;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbuk;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbvy;

public final class ScanRequest extends zbuk implements zbvy {
    private static final ScanRequest DEFAULT_INSTANCE;
    private zbagf image;
    private zbjb config;
    private zbdy options;
    private int width;
    private int height;
    private PagePanel region;
    /**
     * Starts at 2, unlike the 0 and 1 written in the default branch, so 2 means that branch has
     * not yet run on this object.
     */
    private byte memoizedIsInitialized = 2;

    static {
        ScanRequest scanRequest = new ScanRequest();
        DEFAULT_INSTANCE = scanRequest;
        zbuk.zbD(ScanRequest.class, scanRequest);
    }

    @Override
    public final Object zbb(int method, Object arg1, Object arg2) {
        switch (method - 1) {
            case 0:
                return this.memoizedIsInitialized;
            case 2:
                return zbuk.zbA(DEFAULT_INSTANCE, "", new Object[]{"", "", "", "", LevelVerifier3.INSTANCE, "", ""});
            case 3:
                return new ScanRequest();
            case 4:
                // The (Object) null cast picks the MessageBuilder constructor that takes an
                // Object.
                return new MessageBuilder((Object) null);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                // For example, request 2 with a non-null arg1 stores 1, and the next request 1
                // returns 1; with a null arg1 it would return 0.
                if (arg1 == null) {
                    this.memoizedIsInitialized = 0;
                } else {
                    this.memoizedIsInitialized = 1;
                }
                return null;
        }
    }

    public static ScanRequest getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }
}
