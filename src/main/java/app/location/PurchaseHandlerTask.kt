/*
 * Hands one billing purchase and its payment activity to PaymentActivity.handlePurchase from a
 * suspending task.
 */
package app.location

import com.android.billingclient.api.Purchase
import com.dordero.location.PaymentActivity

class PurchaseHandlerTask(
    private val activity: PaymentActivity,
    private val purchase: Purchase
) {
    suspend fun run() {
        PaymentActivity.handlePurchase(activity, purchase)
    }
}
