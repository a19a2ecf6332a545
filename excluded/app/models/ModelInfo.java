/*
 * Stores model metadata: a nested zblo model, a nested zbny weights, a quantized flag, a name that
 * starts as "" and an int version. Like ImageMeta, it caches initialization in
 * memoizedIsInitialized, which zbb returns on request 1 and overwrites in its default branch. The
 * static block creates and registers the default instance.
 */
package app.models;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zblo;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbny;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbuk;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbvy;

public final class ModelInfo extends zbuk implements zbvy {
    private static final ModelInfo DEFAULT_INSTANCE;
    private zblo model;
    private boolean quantized;
    private zbny weights;
    /**
     * The initial value 2 is distinct from the 0 and 1 the default branch stores, so a fresh
     * object reports 2 until that branch runs.
     */
    private byte memoizedIsInitialized = 2;
    private String name = "";
    private int version;

    static {
        ModelInfo modelInfo = new ModelInfo();
        DEFAULT_INSTANCE = modelInfo;
        zbuk.zbD(ModelInfo.class, modelInfo);
    }

    @Override
    public final Object zbb(int method, Object arg1, Object arg2) {
        switch (method - 1) {
            case 0:
                return this.memoizedIsInitialized;
            case 2:
                return zbuk.zbA(DEFAULT_INSTANCE, "", new Object[]{"", "", "", "", ""});
            case 3:
                return new ModelInfo();
            case 4:
                return new MessageWrapper((ModelInfoTag) null);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                // Request 2, or any number outside 1 to 6, lands here. A null arg1 records 0, a
                // non-null one records 1, and the method returns null.
                if (arg1 == null) {
                    this.memoizedIsInitialized = 0;
                } else {
                    this.memoizedIsInitialized = 1;
                }
                return null;
        }
    }

    public static ModelInfo getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }
}
