/*
 * Holds the suspended state of TimelineActivity.hideKeyboardAfterDelay: the saved activity and
 * view, the resumed result and a state label. On resume it records the result, flags the label and
 * re-enters that method with itself.
 */
package app.location;

import android.view.View;

import com.dordero.location.TimelineActivity;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class HideKeyboardContinuation extends ContinuationImpl {
    public TimelineActivity savedActivity;
    public View savedView;
    public Object result;
    public int label;
    public final TimelineActivity host;

    public HideKeyboardContinuation(TimelineActivity timelineActivity, Continuation continuation) {
        super(continuation);
        this.host = timelineActivity;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The high bit marks that the suspended call is being resumed
        this.label |= Integer.MIN_VALUE;
        return TimelineActivity.hideKeyboardAfterDelay(this.host, null, this);
    }
}
