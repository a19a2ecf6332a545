package app.location;

import android.content.SharedPreferences;

import androidx.appcompat.app.AppCompatActivity;

import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.google.common.collect.x_2;
import com.google.common.collect.y;
import com.dordero.location.PaymentActivity;
import com.dordero.location.TimelineActivity;

import concurrent.DispatcherRegistry;
import concurrent.MainThreadDispatcher;
import concurrent.ParentJob;
import mainthread.MainDispatcherHolder;
import scheduler.PoolDispatcher;
import scope.ScopeFactory;

/**
 * Billing connection callback shared by two screens; kind 0 means the activity is a
 * PaymentActivity, and any other value means a TimelineActivity.
 */
public final class BillingSetupListener implements BillingClientStateListener {
    public final AppCompatActivity activity;
    public final int kind;

    /**
     * Disconnects are ignored for both kinds; nothing reconnects here.
     */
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
                x_2.h(billingResult, "billingResult");
                // Response code 0 is success; on any other result, nothing is started.
                if (billingResult.getResponseCode() == 0) {
                    PaymentActivity paymentActivity = (PaymentActivity) this.activity;
                    int initMarker = PaymentActivity.initMarker;
                    ParentJob job = ScopeFactory.newJob();
                    PoolDispatcher pool = DispatcherRegistry.pool;
                    MainThreadDispatcher mainDispatcher = MainDispatcherHolder.dispatcher;
                    // Product queries and the purchase-state watch run as separate jobs on the
                    // main thread, so cancelling one leaves the other running.
                    y.s0(ScopeFactory.scopeOf(job.plus(mainDispatcher)), null, 0, new QueryProductsCoroutine(paymentActivity, null), 3);
                    y.s0(ScopeFactory.scopeOf(x_2.u(ScopeFactory.newJob(), mainDispatcher)), null, 0, new PaymentStateCoroutine(paymentActivity, null), 3);
                    break;
                }
                break;
            default:
                x_2.h(billingResult, "billingResult");
                if (billingResult.getResponseCode() == 0) {
                    TimelineActivity timelineActivity = (TimelineActivity) this.activity;
                    SharedPreferences sharedPreferences = timelineActivity.sharePref;
                    if (sharedPreferences == null) {
                        x_2.D("sharePref");
                        throw null;
                    }
                    final SharedPreferences.Editor editorEdit = sharedPreferences.edit();
                    // The preferences editor is passed in so the coroutine can record billing
                    // state off the main thread.
                    y.s0(ScopeFactory.scopeOf(ScopeFactory.newJob().plus(DispatcherRegistry.backgroundPool)), null, 0, new TimelineBillingCoroutine(timelineActivity, editorEdit, null), 3);
                }
                break;
        }
    }

    public BillingSetupListener(AppCompatActivity appCompatActivity, int kind) {
        this.kind = kind;
        this.activity = appCompatActivity;
    }
}
