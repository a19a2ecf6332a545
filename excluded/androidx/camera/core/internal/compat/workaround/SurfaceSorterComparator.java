/*
 * Sorts session output configurations by the class of the container that owns each output's
 * surface. Each side maps to a priority of 0, 1 or 2, and the result is the difference of the two
 * priorities.
 */
package androidx.camera.core.internal.compat.workaround;

import android.media.MediaCodec;

import androidx.camera.core.Preview;
import androidx.camera.core.impl.SessionConfig;

import java.util.Comparator;

public final class SurfaceSorterComparator implements Comparator {
    public final SurfaceSorter surfaceSorter;

    public SurfaceSorterComparator(SurfaceSorter surfaceSorter) {
        this.surfaceSorter = surfaceSorter;
    }

    @Override // java.util.Comparator
    public final int compare(Object first, Object second) {
        SessionConfig.OutputConfig outputConfig = (SessionConfig.OutputConfig) first;
        SessionConfig.OutputConfig otherOutputConfig = (SessionConfig.OutputConfig) second;
        // Throws NullPointerException if the comparator was built with a null sorter; nothing else
        // in the sorter is consulted.
        this.surfaceSorter.getClass();
        // Preview surfaces sort first, MediaCodec surfaces last, everything else in between.
        Class<?> containerClass = outputConfig.e().j;
        int otherPriority = 0;
        int priority = containerClass == MediaCodec.class ? 2 : containerClass == Preview.class ? 0 : 1;
        Class<?> otherContainerClass = otherOutputConfig.e().j;
        if (otherContainerClass == MediaCodec.class) {
            otherPriority = 2;
        } else if (otherContainerClass != Preview.class) {
            otherPriority = 1;
        }
        // Priorities lie in 0..2, so the difference lies in -2..2 and cannot overflow. For
        // example, a Preview output against a MediaCodec output gives 0 - 2 = -2, which places the
        // Preview output first; two outputs of the same class give 0.
        return priority - otherPriority;
    }
}
