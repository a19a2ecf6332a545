package app.location;

import android.view.View;

import com.dordero.location.TimelineActivity;

import continuation.ContinuationHandle;
import suspend.SuspendFrame;

/**
 * Saved state for the keyboard-hiding suspend call; label records where that call resumes.
 */
public final class TimelineContinuation2 extends SuspendFrame {
    public TimelineActivity savedActivity;
    public View savedView;
    public Object result;
    public int label;
    public final TimelineActivity this$0;

    public TimelineContinuation2(TimelineActivity timelineActivity, ContinuationHandle continuation) {
        super(continuation);
        this.this$0 = timelineActivity;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The high bit marks that the suspended call is being resumed
        this.label |= Integer.MIN_VALUE;
        // Re-enters the same method with this frame, which uses label and result to continue from
        // where it suspended.
        return TimelineActivity.hideKeyboardAfterDelay(this.this$0, null, this);
    }
}
