/*
 * List-only record whose records list is typed by RecordList. It registers its default instance
 * with zbuk when the class loads, and zbb supplies schema, instances and a wrapper by operation
 * number.
 */
package app.models;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbuk;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbut;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbvy;

public final class RecordSetList extends zbuk implements zbvy {
    private static final RecordSetList defaultInstance;
    private zbut records;

    static {
        defaultInstance = new RecordSetList();
        zbuk.zbD(RecordSetList.class, defaultInstance);
    }

    public static RecordSetList getDefaultInstance() {
        return defaultInstance;
    }

    public RecordSetList() {
        // The list comes from zbuk.zby() so a new instance never holds a null list.
        this.records = zbuk.zby();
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
                // The array pairs one string with RecordList.class, the element type of the
                // records list.
                Object[] objects = new Object[]{"", RecordList.class};
                return zbuk.zbA(defaultInstance, "", objects);
            case 3:
                return new RecordSetList();
            case 4:
                // Kind 17 matches none of MessageWrapper's 18, 19 or 20 tests and reaches its
                // RecordSetList fallback, which is what this record needs.
                return new MessageWrapper(17, (Object)null);
            case 5:
                return defaultInstance;
        }
    }
}
