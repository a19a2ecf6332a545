/*
 * Holds a label string, an enabled flag and a bit field. One default instance is built and
 * registered with zbuk when the class loads, and zbb answers numbered operations from it.
 */
package app.models;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbuk;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbvy;

public final class FlagMessage2 extends zbuk implements zbvy {
    private static final FlagMessage2 defaultInstance;
    private String label;
    private boolean enabled;
    private int bitField;

    static {
        defaultInstance = new FlagMessage2();
        // Registration hands over the instance built on the line above, so construction has to
        // come first.
        zbuk.zbD(FlagMessage2.class, defaultInstance);
    }

    public static FlagMessage2 getDefaultInstance() {
        return defaultInstance;
    }

    public FlagMessage2() {
        this.label = "";
    }

    @Override
    public final Object zbb(int operation, Object argument, Object extra) {
        // Operations start at 1, so operation 3 maps to case 2 and returns zbuk.zbA's result for
        // the default instance. Operation 2, 0, or 7 and above reaches the default branch and
        // yields null.
        int index = operation - 1;
        switch (index) {
            case 0:
                return (byte) 1;
            case 1:
            default:
                return null;
            case 2:
                Object[] objects = new Object[]{"", "", ""};
                return zbuk.zbA(defaultInstance, "", objects);
            case 3:
                return new FlagMessage2();
            case 4:
                // Casting null picks the FlagMessage2Holder overload, which seeds the wrapper with
                // this class's default instance.
                return new MessageWrapper((FlagMessage2Holder)null);
            case 5:
                return defaultInstance;
        }
    }
}
