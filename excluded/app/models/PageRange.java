/*
 * Holds two ints, start and end, both starting at 0, with no nested or list fields. zbb serves
 * zbuk's requests with fixed answers and reports initialization as 1 without looking at the
 * values, so a start greater than end is not rejected here. The static block registers the default
 * instance.
 */
package app.models;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbuk;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbvy;

public final class PageRange extends zbuk implements zbvy {
    private static final PageRange DEFAULT_INSTANCE;
    private int end;
    private int start;

    static {
        PageRange pageRange = new PageRange();
        DEFAULT_INSTANCE = pageRange;
        zbuk.zbD(PageRange.class, pageRange);
    }

    @Override
    public final Object zbb(int method, Object arg1, Object arg2) {
        switch (method - 1) {
            case 0:
                return (byte) 1;
            case 2:
                return zbuk.zbA(DEFAULT_INSTANCE, "", new Object[]{"", ""});
            case 3:
                return new PageRange();
            case 4:
                return new MessageWrapper((PageRangeTag) null);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }

    public static PageRange getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }
}
