/*
 * Asks the billing client which subscription purchases it holds, then passes each one in turn to
 * PaymentActivity.handlePurchase.
 */
package app.location

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.QueryPurchasesParams
import com.android.billingclient.api.queryPurchasesAsync
import com.dordero.location.PaymentActivity
import kotlinx.coroutines.CoroutineScope

/** Hands each subscription the user owns to handlePurchase (acknowledge, store go_sub). */
class PaymentStateCoroutine(private val activity: PaymentActivity) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val params = QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.SUBS).build()
        val result = activity.billingClient.queryPurchasesAsync(params)
        // Any response other than OK ends the check with no purchase handled, whatever list came
        // back.
        if (result.billingResult.responseCode != BillingClient.BillingResponseCode.OK) return
        for (purchase in result.purchasesList) {
            PaymentActivity.handlePurchase(activity, purchase)
        }
    }
}
