/*
 * Reacts to the billing client finishing its connection, with kind choosing which activity it
 * serves: 0 means a PaymentActivity, any other value a TimelineActivity. After a successful setup,
 * the payment path launches two main-thread coroutines, one querying products and one handling
 * payment state. The timeline path instead opens an editor on the activity's preferences and hands
 * it to a coroutine on the IO dispatcher. Disconnects are ignored for every kind.
 */
package app.location;

import android.content.SharedPreferences;

import androidx.appcompat.app.AppCompatActivity;

import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import kotlin.jvm.internal.Intrinsics;
import com.dordero.location.PaymentActivity;
import com.dordero.location.TimelineActivity;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.JobKt;
import kotlinx.coroutines.MainCoroutineDispatcher;

public final class BillingSetupListener implements BillingClientStateListener {
    public final AppCompatActivity activity;
    /**
     * Must match the activity's concrete type, or the cast in onBillingSetupFinished throws
     * ClassCastException.
     */
    public final int kind;

    @Override
    public final void onBillingServiceDisconnected() {
        switch (this.kind) {
            case 0:
                return;
            default:
                return;
        }
    }

    @Override
    public final void onBillingSetupFinished(BillingResult billingResult) {
        switch (this.kind) {
            case 0:
                Intrinsics.checkNotNullParameter(billingResult, "billingResult");
                // Code 0 is the billing OK response; on any other code the listener does nothing
                // and does not retry.
                if (billingResult.getResponseCode() == 0) {
                    PaymentActivity paymentActivity = (PaymentActivity) this.activity;
                    // Each coroutine gets its own parentless Job, so cancelling one does not
                    // cancel the other, and neither is tied to the activity's lifecycle.
                    Job job = JobKt.Job(null);
                    MainCoroutineDispatcher mainDispatcher = Dispatchers.getMain();
                    BuildersKt.launch(CoroutineScopeKt.CoroutineScope(job.plus(mainDispatcher)), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> QueryProductsCoroutineKt.QueryProductsCoroutine(paymentActivity, continuation));
                    BuildersKt.launch(CoroutineScopeKt.CoroutineScope(JobKt.Job(null).plus(mainDispatcher)), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new PaymentStateCoroutine(paymentActivity));
                    break;
                }
                break;
            default:
                Intrinsics.checkNotNullParameter(billingResult, "billingResult");
                if (billingResult.getResponseCode() == 0) {
                    TimelineActivity timelineActivity = (TimelineActivity) this.activity;
                    SharedPreferences sharedPreferences = timelineActivity.sharePref;
                    // sharePref is a late-initialized property; if the activity has not set it
                    // yet, this throws UninitializedPropertyAccessException.
                    if (sharedPreferences == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("sharePref");
                        throw null;
                    }
                    final SharedPreferences.Editor editorEdit = sharedPreferences.edit();
                    BuildersKt.launch(CoroutineScopeKt.CoroutineScope(JobKt.Job(null).plus(Dispatchers.getIO())), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new TimelineBillingCoroutine(timelineActivity, editorEdit));
                }
                break;
        }
    }

    public BillingSetupListener(AppCompatActivity appCompatActivity, int kind) {
        this.kind = kind;
        this.activity = appCompatActivity;
    }
}
