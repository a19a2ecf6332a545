/*
 * Holds a scan outcome: a nested zbgp bounds, an int status and two repeated fields, lines and
 * words. Its field table includes the zbjh and zbcw classes. zbb serves zbuk's requests and
 * reports initialization as 1 unconditionally. The static block creates and registers the default
 * instance before any call to getDefaultInstance.
 */
package app.models;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbcw;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbgp;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbjh;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbuk;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbut;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbvy;

public final class ScanResult extends zbuk implements zbvy {
    private static final ScanResult DEFAULT_INSTANCE;
    private zbgp bounds;
    private int status;
    /**
     * Both lists start as the value from zbuk.zby(), so a new ScanResult does not hold null in
     * these fields.
     */
    private zbut lines = zbuk.zby();
    private zbut words = zbuk.zby();

    static {
        ScanResult scanResult = new ScanResult();
        DEFAULT_INSTANCE = scanResult;
        zbuk.zbD(ScanResult.class, scanResult);
    }

    @Override
    public final Object zbb(int method, Object arg1, Object arg2) {
        // Requests 1 and 3 to 6 map to cases 0 and 2 to 5; request 2 falls through to null.
        switch (method - 1) {
            case 0:
                return (byte) 1;
            case 2:
                return zbuk.zbA(DEFAULT_INSTANCE, "", new Object[]{"", "", "", zbjh.class, "", zbcw.class});
            case 3:
                return new ScanResult();
            case 4:
                return new MessageWrapper((ScanResultTag) null);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }

    public static ScanResult getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }
}
