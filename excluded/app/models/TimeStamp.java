/*
 * Keeps a long millis, an int seconds and a repeated notes field that starts as the value of
 * zbuk.zby(). zbb serves zbuk's numbered requests, including a three-entry field table.
 * TextBlock's field table references this class, and the static block builds the default instance
 * and registers it with zbuk.zbD.
 */
package app.models;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbuk;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbut;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbvy;

public final class TimeStamp extends zbuk implements zbvy {
    private static final TimeStamp DEFAULT_INSTANCE;
    private long millis;
    private zbut notes = zbuk.zby();
    private int seconds;

    static {
        TimeStamp timeStamp = new TimeStamp();
        DEFAULT_INSTANCE = timeStamp;
        zbuk.zbD(TimeStamp.class, timeStamp);
    }

    @Override
    public final Object zbb(int method, Object arg1, Object arg2) {
        // Requests 1, 3, 4, 5 and 6 map to cases 0, 2, 3, 4 and 5; request 2 and any other number
        // return null.
        switch (method - 1) {
            case 0:
                return (byte) 1;
            case 2:
                return zbuk.zbA(DEFAULT_INSTANCE, "", new Object[]{"", "", ""});
            case 3:
                return new TimeStamp();
            case 4:
                return new MessageWrapper((TimeStampTag) null);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }

    public static TimeStamp getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }
}
