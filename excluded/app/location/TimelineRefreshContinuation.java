/*
 * A state frame for `TimelineAdapter.refresh`. It keeps the adapter, the view and the resumed
 * result across suspensions, and `label` records the step to continue from.
 */
package app.location;

import android.view.View;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class TimelineRefreshContinuation extends ContinuationImpl {
   public final TimelineAdapter adapterArg;
   public TimelineAdapter adapter;
   public View view;
   public Object result;

   public int label;

   public TimelineRefreshContinuation(TimelineAdapter timelineAdapter, Continuation completion) {
      super(completion);
      adapterArg = timelineAdapter;
   }

   public final Object invokeSuspend(Object value) {
      result = value;
      // marks the call as a resumption
      label |= Integer.MIN_VALUE;
      // Re-enters `refresh` with this frame, so it continues from the saved fields.
      return adapterArg.refresh((View)null, this);
   }
}
