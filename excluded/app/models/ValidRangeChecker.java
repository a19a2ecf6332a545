/*
 * Accepts exactly the ints 0 to 3 through zba; RangeRecord lists its single INSTANCE in its schema
 * array.
 */
package app.models;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbuo;

public final class ValidRangeChecker implements zbuo {
    public static final ValidRangeChecker INSTANCE;

    static {
        INSTANCE = new ValidRangeChecker();
    }

    public ValidRangeChecker() {
    }

    @Override
    public final boolean zba(int value) {
        // Example: 3 passes, while 4 and -1 fail.
        return value == 0 || value == 1 || value == 2 || value == 3;
    }
}
