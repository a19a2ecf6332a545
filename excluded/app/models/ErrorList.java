/*
 * Keeps one repeated field, errors, which starts as the value of zbuk.zby() rather than null, and
 * answers zbuk's numbered requests through zbb. The static block builds the default instance and
 * registers it with zbuk.zbD, and Java runs it before getDefaultInstance can hand that instance
 * out.
 */
package app.models;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbuk;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbut;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbvy;

public final class ErrorList extends zbuk implements zbvy {
    private static final ErrorList DEFAULT_INSTANCE;
    private zbut errors = zbuk.zby();

    static {
        ErrorList errorList = new ErrorList();
        DEFAULT_INSTANCE = errorList;
        zbuk.zbD(ErrorList.class, errorList);
    }

    @Override
    public final Object zbb(int method, Object arg1, Object arg2) {
        // The request number is shifted down by 1, so request 1 lands on case 0 and reports 1 as
        // the initialization byte. Request 2 and numbers past 6 return null.
        switch (method - 1) {
            case 0:
                return (byte) 1;
            case 2:
                // The field table passed to zbA names Language as a class that errors relies on.
                return zbuk.zbA(DEFAULT_INSTANCE, "", new Object[]{"", Language.class});
            case 3:
                return new ErrorList();
            case 4:
                return new MessageBuilder(7, 0);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }

    public static ErrorList getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }
}
