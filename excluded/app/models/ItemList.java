/*
 * Named list record whose items list is typed by TextSpan. One default instance is registered with
 * zbuk at load time, and zbb returns schema data, new instances, a wrapper or that default by
 * operation number.
 */
package app.models;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbuk;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbut;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbvy;

public final class ItemList extends zbuk implements zbvy {
    private static final ItemList defaultInstance;
    private zbut items;
    private String name;
    private int bitField;

    static {
        defaultInstance = new ItemList();
        zbuk.zbD(ItemList.class, defaultInstance);
    }

    public static ItemList getDefaultInstance() {
        return defaultInstance;
    }

    public ItemList() {
        // Each instance starts with the list from zbuk.zby() rather than null, so items is never
        // null after construction.
        this.items = zbuk.zby();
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
                // TextSpan.class is the only non-string entry, tying the items list to that
                // element type.
                Object[] objects = new Object[]{"", "", TextSpan.class, ""};
                return zbuk.zbA(defaultInstance, "", objects);
            case 3:
                return new ItemList();
            case 4:
                // The no-argument MessageWrapper constructor seeds itself with ItemList's default
                // instance.
                return new MessageWrapper();
            case 5:
                return defaultInstance;
        }
    }
}
