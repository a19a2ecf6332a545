package androidx.media3.extractor.metadata.mp4;

import android.net.wifi.ScanResult;

import com.my.target.b8;
import com.my.target.da;
import com.my.target.m1_2;
import com.my.target.o1_2;
import com.my.target.u7_2;
import com.my.tracker.obfuscated.o_2;
import com.smaato.sdk.core.csm.Network;
import com.smaato.sdk.core.mvvm.model.csm.CsmRemoteSource;

import guard.Safe;

import intervals.Interval;

import java.io.File;
import java.util.Comparator;
import java.util.concurrent.atomic.AtomicBoolean;

import records.Ranked;

import reporting.Stats;

/**
 * Comparator whose behaviour is chosen by b. Each case casts both arguments to its own element
 * type, so arguments of another type throw ClassCastException.
 */
public final class a_2 implements Comparator {
    public final int b;

    public a_2(int i) {
        b = i;
    }

    @Override
    public final int compare(Object o, Object o1) {
        // Starts at 0 so that in case 1 a blocked guard or a failing comparison reports the two
        // elements as equal.
        int i = 0;
        // The variant selects which element type is compared.
        switch (b) {
            case 1:
                {
                    Ranked first = (Ranked) o;
                    Ranked second = (Ranked) o1;
                    // Reading the flag loads the stats class before the guard check.
                    AtomicBoolean enabled = Stats.enabled;
                    // When Stats is blocked, no comparison runs and 0 is returned; any Throwable
                    // from compareTo goes to Safe.handle and also yields 0.
                    if (!Safe.isBlocked(Stats.class)) {
                        try {
                            i = first.compareTo(second);
                        } catch (Throwable e) {
                            Safe.handle(Stats.class, e);
                        }
                    }
                    return i;
                }
            case 2:
                {
                    Ranked first = (Ranked) o;
                    Ranked second = (Ranked) o1;
                    return first.compareTo(second);
                }
            case 3:
                {
                    Interval first = (Interval) o;
                    Interval second = (Interval) o1;
                    // A null first timestamp returns -1 whatever the second holds. A non-null
                    // first against a null second returns 1.
                    int order = -1;
                    Long firstTime = first.timestamp;
                    if (firstTime != null) {
                        long firstValue = firstTime;
                        Long secondTime = second.timestamp;
                        if (secondTime == null) {
                            order = 1;
                        } else {
                            long secondValue = secondTime;
                            // Later timestamps sort first: first 5 against second 3 gives -1,
                            // equal values give 0.
                            if (secondValue < firstValue) {
                                i = -1;
                            } else if (secondValue != firstValue) {
                                i = 1;
                            }
                            order = i;
                        }
                    }
                    return order;
                }
            case 4:
                return da.a((b8) o, (b8) o1);
            case 5:
                return da.a((u7_2) o, (u7_2) o1);
            case 6:
                return m1_2.a((File) o, (File) o1);
            case 7:
                return o1_2.f_2.a((ScanResult) o, (ScanResult) o1);
            case 8:
                return o_2.b((ScanResult) o, (ScanResult) o1);
            default:
                return CsmRemoteSource.a((Network) o, (Network) o1);
        }
    }
}
