/*
 * A state frame that holds the local values `PaymentActivity.handlePurchase` keeps between
 * suspensions: the activity, the purchase iterator, the current purchase and the resumed result.
 * `label` records which step to continue from.
 */
package app.location;

import com.android.billingclient.api.Purchase;
import com.dordero.location.PaymentActivity;

import continuations.ContinuationHandle;
import suspension.ContinuationFrame;

import java.util.Iterator;

public final class PaymentPurchaseContinuation extends ContinuationFrame {
   public final PaymentActivity activityArg;
   public PaymentActivity activity;
   public Iterator iterator;
   public Purchase purchase;
   public Object result;

   public int label;

   public PaymentPurchaseContinuation(PaymentActivity paymentActivity, ContinuationHandle completion) {
      super(completion);
      activityArg = paymentActivity;
   }

   public final Object invokeSuspend(Object value) {
      result = value;
      // marks the call as a resumption
      label |= Integer.MIN_VALUE;
      // Re-enters `handlePurchase` with this frame as its continuation, so the call continues from
      // the fields and `label` saved here.
      return PaymentActivity.handlePurchase(activityArg, (Purchase)null, this);
   }
}
