/*
 * Record bundling a nested zbajk message, two ints, a label and an enabled flag under a bit field.
 * Its default instance is registered with zbuk at class load. zbb's schema request includes
 * FlagVerifier.INSTANCE, so one of its int fields is checked by that verifier.
 */
package app.models;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbajk;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbuk;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbvy;

public final class ModelInfo3 extends zbuk implements zbvy {
    private static final ModelInfo3 defaultInstance;
    private zbajk nestedMessage;
    private int count;
    private int value;
    private String label;
    private boolean enabled;
    private int bitField;

    static {
        defaultInstance = new ModelInfo3();
        zbuk.zbD(ModelInfo3.class, defaultInstance);
    }

    public static ModelInfo3 getDefaultInstance() {
        return defaultInstance;
    }

    public ModelInfo3() {
        // The label is the only field given a non-Java-default starting value, so it is never
        // null.
        this.label = "";
    }

    @Override
    public final Object zbb(int operation, Object argument, Object extra) {
        // Operation 3 (case 2) builds the seven-entry array and passes it with the default
        // instance to zbuk.zbA. Operation 2 and unknown numbers return null.
        int index = operation - 1;
        switch (index) {
            case 0:
                return (byte) 1;
            case 1:
            default:
                return null;
            case 2:
                Object[] objects = new Object[]{"", "", "", "", "", "", FlagVerifier.INSTANCE};
                return zbuk.zbA(defaultInstance, "", objects);
            case 3:
                return new ModelInfo3();
            case 4:
                // The ModelInfo3Holder overload of MessageBuilder is the one that wraps
                // ModelInfo3's default.
                return new MessageBuilder((ModelInfo3Holder)null);
            case 5:
                return defaultInstance;
        }
    }
}
