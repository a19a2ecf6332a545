/*
 * Acknowledges a purchase through the activity's billing client. It builds the parameters at call
 * time, suspends until the BillingResult arrives and returns that result unchanged.
 */
package app.location

import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.acknowledgePurchase
import com.dordero.location.PaymentActivity

suspend fun AcknowledgePurchaseCoroutine(activity: PaymentActivity, paramsBuilder: AcknowledgePurchaseParams.Builder): BillingResult {
    return activity.billingClient.run {
        acknowledgePurchase(paramsBuilder.build())
    }
}
