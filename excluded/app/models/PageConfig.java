/*
 * Holds three ints: flags starts at 0, limit at 5 and mode at 1. Its field table at case 2 passes
 * ScriptKindVerifier.INSTANCE in the third slot. The static block registers the default instance
 * returned by getDefaultInstance.
 */
package app.models;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbuk;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbvy;

public final class PageConfig extends zbuk implements zbvy {
    private static final PageConfig DEFAULT_INSTANCE;
    private int flags;
    /**
     * These nonzero starting values apply to every new PageConfig, including the default instance
     * built in the static block.
     */
    private int limit = 5;
    private int mode = 1;

    static {
        PageConfig pageConfig = new PageConfig();
        DEFAULT_INSTANCE = pageConfig;
        zbuk.zbD(PageConfig.class, pageConfig);
    }

    @Override
    public final Object zbb(int method, Object arg1, Object arg2) {
        switch (method - 1) {
            case 0:
                return (byte) 1;
            case 2:
                return zbuk.zbA(DEFAULT_INSTANCE, "", new Object[]{"", "", ScriptKindVerifier.INSTANCE, ""});
            case 3:
                return new PageConfig();
            case 4:
                return new MessageWrapper((PageConfigTag) null);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }

    public static PageConfig getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }
}
