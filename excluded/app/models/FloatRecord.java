/*
 * Record pairing a float scale with a long timestamp and a bit field. It registers a default
 * instance with zbuk at class load and answers numbered requests through zbb.
 */
package app.models;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbuk;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbvy;

public final class FloatRecord extends zbuk implements zbvy {
    private static final FloatRecord defaultInstance;
    private float scale;
    private long timestamp;
    private int bitField;

    static {
        defaultInstance = new FloatRecord();
        zbuk.zbD(FloatRecord.class, defaultInstance);
    }

    public static FloatRecord getDefaultInstance() {
        return defaultInstance;
    }

    public FloatRecord() {
        // New instances, including the registered default, start with scale 0.5 and timestamp 0.
        this.scale = 0.5F;
    }

    @Override
    public final Object zbb(int operation, Object argument, Object extra) {
        // Index equals operation minus one. For example, operation 5 gives case 4 and returns a
        // new wrapper, while operation 2 returns null.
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
                return new FloatRecord();
            case 4:
                // MessageWrapper's single-int constructor ignores the value and always wraps
                // FloatRecord's default instance.
                return new MessageWrapper(0);
            case 5:
                return defaultInstance;
        }
    }
}
