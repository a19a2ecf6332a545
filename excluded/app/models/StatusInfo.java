/*
 * Record holding a nested zbajk message, a TextContainer config, a ready flag, a label and a bit
 * field. Its default instance is registered with zbuk at load time, and zbb serves schema,
 * instance, builder and default requests by number.
 */
package app.models;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbajk;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbuk;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbvy;

public final class StatusInfo extends zbuk implements zbvy {
    private static final StatusInfo defaultInstance;
    private zbajk nestedMessage;
    /**
     * The config stays null on a new instance, since the constructor sets only the label.
     */
    private TextContainer config;
    private boolean ready;
    private String label;
    private int bitField;

    static {
        defaultInstance = new StatusInfo();
        zbuk.zbD(StatusInfo.class, defaultInstance);
    }

    public static StatusInfo getDefaultInstance() {
        return defaultInstance;
    }

    public StatusInfo() {
        this.label = "";
    }

    @Override
    public final Object zbb(int operation, Object argument, Object extra) {
        // After subtracting 1, operation 3 builds the five-entry array for zbuk.zbA. Operations
        // outside 1 to 6, and operation 2, return null.
        int index = operation - 1;
        switch (index) {
            case 0:
                return (byte) 1;
            case 1:
            default:
                return null;
            case 2:
                Object[]
                        objects = new Object[]{"", "", "", "", ""};
                return zbuk.zbA(defaultInstance, "", objects);
            case 3:
                return new StatusInfo();
            case 4:
                // Passing a null typed as StatusInfoHolder routes to the MessageBuilder overload
                // that wraps StatusInfo's default.
                return new MessageBuilder((StatusInfoHolder)null);
            case 5:
                return defaultInstance;
        }
    }
}
