/*
 * Record with a label, a minimum and a maximum int, and a bit field. Its default instance is
 * registered with zbuk when loaded. The schema array names ValidRangeChecker, whose zba accepts
 * only 0 through 3.
 */
package app.models;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbuk;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbvy;

public final class RangeRecord extends zbuk implements zbvy {
    private static final RangeRecord defaultInstance;
    private String label;
    private int minimum;
    private int maximum;
    private int bitField;

    static {
        defaultInstance = new RangeRecord();
        zbuk.zbD(RangeRecord.class, defaultInstance);
    }

    public static RangeRecord getDefaultInstance() {
        return defaultInstance;
    }

    public RangeRecord() {
        this.label = "";
        // The maximum starts at 2 and the minimum at 0, both inside ValidRangeChecker's accepted
        // set.
        this.maximum = 2;
    }

    @Override
    public final Object zbb(int operation, Object argument, Object extra) {
        int index = operation - 1;
        switch (index) {
            case 0:
                return (byte) 1;
            case 1:
            default:
                return null;
            case 2:
                // ValidRangeChecker.INSTANCE is the only non-string entry, placed third in the
                // five-entry array.
                Object[] objects = new Object[]{"", "", ValidRangeChecker.INSTANCE, "", ""};
                return zbuk.zbA(defaultInstance, "", objects);
            case 3:
                return new RangeRecord();
            case 4:
                // The RangeRecordHolder cast picks the overload that wraps RangeRecord's default.
                return new MessageWrapper((RangeRecordHolder)null);
            case 5:
                return defaultInstance;
        }
    }
}
