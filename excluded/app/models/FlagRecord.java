/*
 * Record with a tag string, an enabled flag and a bit field. A single default instance is
 * registered with zbuk at class load, and zbb dispatches numbered operations against it.
 */
package app.models;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbuk;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbvy;

public final class FlagRecord extends zbuk implements zbvy {
    private static final FlagRecord defaultInstance;
    private String tag;
    private boolean enabled;
    private int bitField;

    static {
        defaultInstance = new FlagRecord();
        zbuk.zbD(FlagRecord.class, defaultInstance);
    }

    public static FlagRecord getDefaultInstance() {
        return defaultInstance;
    }

    public FlagRecord() {
        // Only the tag needs setting; the flag and bit field start at Java's false and 0.
        this.tag = "";
    }

    @Override
    public final Object zbb(int operation, Object argument, Object extra) {
        // Operation 1 returns the byte 1 and operation 4 a fresh FlagRecord. Operation 6 returns
        // the shared default, and unlisted numbers return null.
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
                return new FlagRecord();
            case 4:
                // The FlagRecordHolder cast chooses the overload that seeds the wrapper with
                // FlagRecord's default instance.
                return new MessageWrapper((FlagRecordHolder)null);
            case 5:
                return defaultInstance;
        }
    }
}
