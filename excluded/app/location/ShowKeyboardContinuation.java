/*
 * Holds the resumable state of TimelineActivity.showKeyboardAfterDelay: host is the activity the
 * call runs for, while activity and view are mutable slots that the constructor leaves null.
 */
package app.location;

import android.view.View;

import com.dordero.location.TimelineActivity;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ShowKeyboardContinuation extends ContinuationImpl {
    public TimelineActivity activity;
    public final TimelineActivity host;
    public int label;
    public Object result;
    public View view;

    public ShowKeyboardContinuation(TimelineActivity activity, Continuation continuation) {
        super(continuation);
        host = activity;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        result = obj;
        // Resuming stores the delivered value, sets the high bit of label and calls
        // showKeyboardAfterDelay again with a null view, passing this object as its continuation.
        label |= Integer.MIN_VALUE;
        return TimelineActivity.showKeyboardAfterDelay(host, null, this);
    }
}
