/*
 * Orders pairs of objects by one of nine strategies picked by the kind fixed at construction. Two
 * strategies compare Ranked values through compareTo, one orders Interval values by their
 * timestamp, and the rest hand the cast pair to static helpers. The instance holds no other state,
 * so one instance can serve every compare call of a sort.
 */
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
 * Comparator whose behaviour is chosen by kind. Each case casts both arguments to its own element
 * type, so arguments of another type throw ClassCastException.
 */
public final class DispatchComparator implements Comparator {
    /**
     * Set once in the constructor; values 1 to 8 select a case, and any other value, including 0
     * or a negative, falls to the Network comparison.
     */
    public final int kind;

    public DispatchComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public final int compare(Object left, Object right) {
        // Stays 0 in case 1 when the guard blocks or the comparison throws, so such a pair
        // compares as equal.
        int result = 0;
        // The variant selects which element type is compared.
        switch (kind) {
            case 1:
                {
                    Ranked first = (Ranked) left;
                    Ranked second = (Ranked) right;
                    // Reading the flag loads the stats class before the guard check.
                    AtomicBoolean enabled = Stats.enabled;
                    // A Throwable from compareTo is caught and passed to Safe.handle, so a failing
                    // comparison does not escape the sort and the pair counts as equal.
                    if (!Safe.isBlocked(Stats.class)) {
                        try {
                            result = first.compareTo(second);
                        } catch (Throwable e) {
                            Safe.handle(Stats.class, e);
                        }
                    }
                    return result;
                }
            case 2:
                {
                    Ranked first = (Ranked) left;
                    Ranked second = (Ranked) right;
                    // Same ordering as case 1 but with no guard, so any exception from compareTo
                    // reaches the caller.
                    return first.compareTo(second);
                }
            case 3:
                {
                    Interval first = (Interval) left;
                    Interval second = (Interval) right;
                    // A first element whose timestamp is null keeps this -1 and is placed ahead of
                    // the other element.
                    int order = -1;
                    Long firstTime = first.timestamp;
                    if (firstTime != null) {
                        long firstValue = firstTime;
                        Long secondTime = second.timestamp;
                        if (secondTime == null) {
                            // A timestamped first element against an untimestamped one returns 1,
                            // so null timestamps sort before non-null ones.
                            order = 1;
                        } else {
                            long secondValue = secondTime;
                            // The reversed test gives descending order: with timestamps 5 and 9,
                            // compare(5, 9) sets result to 1, so 9 sorts first; equal timestamps
                            // leave result at 0.
                            if (secondValue < firstValue) {
                                result = -1;
                            } else if (secondValue != firstValue) {
                                result = 1;
                            }
                            order = result;
                        }
                    }
                    return order;
                }
            case 4:
                return da.a((b8) left, (b8) right);
            case 5:
                return da.a((u7_2) left, (u7_2) right);
            case 6:
                return m1_2.a((File) left, (File) right);
            case 7:
                return o1_2.f_2.a((ScanResult) left, (ScanResult) right);
            case 8:
                return o_2.b((ScanResult) left, (ScanResult) right);
            default:
                return CsmRemoteSource.a((Network) left, (Network) right);
        }
    }
}
