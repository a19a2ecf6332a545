package app.location;

import android.content.DialogInterface;
import android.view.View;

import com.dordero.location.TimelineActivity;

import dispatch.MainDispatcherHolder;
import scope.ScopeFactory;

public final class TimelineCancelListener implements DialogInterface.OnCancelListener {
   public final TimelineActivity activity;
   public final View view;

   public TimelineCancelListener(View view, TimelineActivity activity) {
      super();
      this.view = view;
      this.activity = activity;
   }

   public final void onCancel(DialogInterface dialog) {
      // Focus is restored to the view before the coroutine runs, so it is back in place even if
      // the coroutine does no UI work.
      this.view.requestFocus();
      com.google.common.collect.y.s0(ScopeFactory.createScope(MainDispatcherHolder.dispatcher), null, 0, new TimelineCancelCoroutine(this.activity, null), 3);
   }
}
