/*
 * Holds the state for one suspended call of TimelineActivity.hasPurchase. When resumed, it stores
 * the resume value in result, sets the sign bit of state and calls hasPurchase again with itself
 * as the continuation, passing null for the other two arguments.
 */
package app.location;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dordero.location.TimelineActivity;

public final class TimelineContinuation extends p6.c_2 {
    public final TimelineActivity activity;
    public Object result;
    public String text;
    /**
     * The low bits are read and written by hasPurchase.
     */
    public int state;

    public TimelineContinuation(TimelineActivity timelineActivity, n6.g continuation) {
        super(continuation);
        activity = timelineActivity;
    }

    @Nullable
    @Override
    public final Object invokeSuspend(@NonNull Object value) {
        result = value;
        // mark the continuation as resumed before re-entering the suspend function
        state |= Integer.MIN_VALUE;
        return TimelineActivity.hasPurchase(activity, null, null, this);
    }
}
