/*
 * Record of two long times and a bit field. Its default instance is registered with zbuk at class
 * load, and zbb supplies schema, instances and a kind-19 wrapper.
 */
package app.models;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbuk;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbvy;

public final class TimestampMessage extends zbuk implements zbvy {
    private static final TimestampMessage defaultInstance;
    private long startTime;
    private long endTime;
    private int bitField;

    static {
        defaultInstance = new TimestampMessage();
        zbuk.zbD(TimestampMessage.class, defaultInstance);
    }

    public static TimestampMessage getDefaultInstance() {
        return defaultInstance;
    }

    /**
     * Nothing is assigned here; both times and the bit field begin at Java's default 0.
     */
    public TimestampMessage() {
    }

    @Override
    public final Object zbb(int operation, Object argument, Object extra) {
        // Example: operation 1 returns the byte 1 and operation 4 a fresh instance. Operation 2 or
        // 9 yields null.
        int index = operation - 1;
        switch (index) {
            case 0:
                return (byte) 1;
            case 1:
            default:
                return null;
            case 2:
                Object[]
                        objects = new Object[]{"", "", ""};
                return zbuk.zbA(defaultInstance, "", objects);
            case 3:
                return new TimestampMessage();
            case 4:
                // Kind 19 is the branch of MessageWrapper that wraps TimestampMessage's default
                // instance.
                return new MessageWrapper(19, (Object)null);
            case 5:
                return defaultInstance;
        }
    }
}
