/*
 * Record with a nested zbajk message, a label, a threshold, a count and a bit field. A single
 * default instance is created and registered with zbuk at class load. zbb answers numbered
 * operations, including creating a MessageBuilder through the ScoreInfoHolder overload.
 */
package app.models;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbajk;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbuk;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbvy;

public final class ScoreInfo extends zbuk implements zbvy {
    private static final ScoreInfo defaultInstance;
    private zbajk nestedMessage;
    private String label;
    private int threshold;
    private int count;
    private int bitField;

    static {
        defaultInstance = new ScoreInfo();
        zbuk.zbD(ScoreInfo.class, defaultInstance);
    }

    public static ScoreInfo getDefaultInstance() {
        return defaultInstance;
    }

    public ScoreInfo() {
        this.label = "";
        // New instances, the registered default included, start with threshold 93 and count 0.
        this.threshold = 93;
    }

    @Override
    public final Object zbb(int operation, Object argument, Object extra) {
        // Example: operation 6 is case 5 and returns the shared default. Operation 4 is case 3 and
        // returns a new ScoreInfo with the defaults above.
        int index = operation - 1;
        switch (index) {
            case 0:
                return (byte) 1;
            case 1:
            default:
                return null;
            case 2:
                Object[] objects = new Object[]{"", "", "", "", ""};
                return zbuk.zbA(defaultInstance, "", objects);
            case 3:
                return new ScoreInfo();
            case 4:
                // The ScoreInfoHolder cast selects the MessageBuilder overload that wraps
                // ScoreInfo's default.
                return new MessageBuilder((ScoreInfoHolder)null);
            case 5:
                return defaultInstance;
        }
    }
}
