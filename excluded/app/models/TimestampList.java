/*
 * List-only record whose items list holds TimestampMessage elements. Its default is registered
 * with zbuk during class loading, and zbb builds wrappers through MessageWrapper's kind-20 branch.
 */
package app.models;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbuk;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbut;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbvy;

public final class TimestampList extends zbuk implements zbvy {
    private static final TimestampList defaultInstance;
    private zbut items;

    static {
        defaultInstance = new TimestampList();
        zbuk.zbD(TimestampList.class, defaultInstance);
    }

    public static TimestampList getDefaultInstance() {
        return defaultInstance;
    }

    public TimestampList() {
        // zbuk.zby() supplies the starting list, so items is set before any other use.
        this.items = zbuk.zby();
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
                // TimestampMessage.class identifies the element type of the single list field.
                Object[] objects = new Object[]{"", TimestampMessage.class};
                return zbuk.zbA(defaultInstance, "", objects);
            case 3:
                return new TimestampList();
            case 4:
                // Kind 20 is the value MessageWrapper maps to TimestampList's default. Kind 19
                // would wrap TimestampMessage instead.
                return new MessageWrapper(20, (Object)null);
            case 5:
                return defaultInstance;
        }
    }
}
