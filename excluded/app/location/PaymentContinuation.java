/*
 * Holds the resumable state of PaymentActivity.processPurchase: the activity it runs for, a label
 * counter, a token field and the last value delivered on resumption.
 */
package app.location;

import com.dordero.location.PaymentActivity;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class PaymentContinuation extends ContinuationImpl {
    public final PaymentActivity activity;
    public int label;
    public Object result;
    public String token;

    public PaymentContinuation(PaymentActivity activity, Continuation continuation) {
        super(continuation);
        this.activity = activity;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the high bit of label before re-entering processPurchase, which receives this
        // object in place of fresh arguments.
        this.label |= Integer.MIN_VALUE;
        return PaymentActivity.processPurchase(this.activity, null, null, this);
    }
}
