/*
 * When a dialog is cancelled, gives focus back to the stored view and then starts a
 * `TimelineLayoutCoroutine` for the timeline activity on the main dispatcher.
 */
package app.location;

import android.content.DialogInterface;
import android.view.View;

import com.dordero.location.TimelineActivity;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

public final class TimelineCancelListener implements DialogInterface.OnCancelListener {
   public final TimelineActivity activity;
   public final View view;

   public TimelineCancelListener(View view, TimelineActivity activity) {
      super();
      this.view = view;
      this.activity = activity;
   }

   public final void onCancel(DialogInterface dialog) {
      // Focus is restored synchronously. The launched coroutine is dispatched and runs after this
      // callback returns.
      this.view.requestFocus();
      BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getMain()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new TimelineLayoutCoroutine(this.activity));
   }
}
