/*
 * Record holding an Object payload, a kind int, a name and a bit field. Its default instance is
 * registered with zbuk at load. The schema array references TimestampList, and zbb creates
 * wrappers through MessageWrapper's kind-18 branch.
 */
package app.models;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbuk;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbvy;

public final class RecordList extends zbuk implements zbvy {
    private static final RecordList defaultInstance;
    private Object payload;
    private int bitField;
    private int kind;
    private String name;

    static {
        defaultInstance = new RecordList();
        zbuk.zbD(RecordList.class, defaultInstance);
    }

    public static RecordList getDefaultInstance() {
        return defaultInstance;
    }

    public RecordList() {
        // Kind begins at 0 and name at the empty string, so neither is unset on a fresh instance.
        this.kind = 0;
        this.name = "";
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
                Object[]
                        objects = new Object[]{"", "", "", "", TimestampList.class};
                return zbuk.zbA(defaultInstance, "", objects);
            case 3:
                return new RecordList();
            case 4:
                // Kind 18 is the value MessageWrapper maps to RecordList's default instance. A
                // different number would pick another record.
                return new MessageWrapper(18, (Object)null);
            case 5:
                return defaultInstance;
        }
    }
}
