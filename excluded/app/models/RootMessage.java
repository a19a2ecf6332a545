/*
 * Record with a bit field, two nested zbbe and zbbk messages, a ModelInfo2 and a flag. Unlike the
 * other records here, zbb keeps a per-instance marker byte: operation 1 reads it, and operation 2
 * writes it.
 */
package app.models;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbbe;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbbk;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbuk;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbvy;

public final class RootMessage extends zbuk implements zbvy {
    private static final RootMessage defaultInstance;
    private int bitField;
    private zbbe first;
    private zbbk second;
    private ModelInfo2 third;
    private boolean flag;
    /**
     * The marker starts at 2 and becomes 0 or 1 only once zbb stores into it.
     */
    private byte marker = 2;// memoized

    static {
        defaultInstance = new RootMessage();
        zbuk.zbD(RootMessage.class, defaultInstance);
    }

    public static RootMessage getDefaultInstance() {
        return defaultInstance;
    }

    public RootMessage() {
    }

    @Override
    public final Object zbb(int operation, Object argument, Object extra) {
        int index = operation - 1;
        switch (index) {
            case 0:
                // Operation 1 returns the stored byte, which is 2 on a fresh instance.
                return marker;
            case 1:
            default:
                // This runs for operation 2 and for any unlisted number. Example: zbb(2, null,
                // null) stores 0, and a later zbb(1, ...) returns 0. A non-null argument stores 1.
                marker = (byte) (argument == null ? 0 : 1);
                return null;
            case 2:
                Object[]
                        objects = new Object[]{"", "", "", "", ""};
                return zbuk.zbA(defaultInstance, "", objects);
            case 3:
                return new RootMessage();
            case 4:
                // The no-argument MessageBuilder constructor is the one that wraps RootMessage's
                // default.
                return new MessageBuilder();
            case 5:
                return defaultInstance;
        }
    }
}
