/*
 * Wraps one repeated field, pages, whose field table names TextBlockGroup, and answers zbuk's
 * numbered requests through zbb. Requests are shifted down by 1 before the switch, so request 1
 * yields the initialization byte 1 and request 2 yields null. The static block registers the
 * default instance.
 */
package app.models;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbuk;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbut;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbvy;

public final class PageList extends zbuk implements zbvy {
    private static final PageList DEFAULT_INSTANCE;
    private zbut pages = zbuk.zby();

    static {
        PageList pageList = new PageList();
        DEFAULT_INSTANCE = pageList;
        zbuk.zbD(PageList.class, pageList);
    }

    @Override
    public final Object zbb(int method, Object arg1, Object arg2) {
        switch (method - 1) {
            case 0:
                return (byte) 1;
            case 2:
                return zbuk.zbA(DEFAULT_INSTANCE, "", new Object[]{"", TextBlockGroup.class});
            case 3:
                return new PageList();
            case 4:
                // Uses MessageWrapper's two-int constructor with 4 and 0 rather than a constructor
                // taking a null tag.
                return new MessageWrapper(4, 0);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }

    public static PageList getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }
}
