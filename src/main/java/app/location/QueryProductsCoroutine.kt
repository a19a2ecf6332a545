/*
 * Asks the billing client for details of one subscription product, and does nothing when
 * billingReady is false. The parameter builder is handed to BillingQueryCoroutine before it is
 * built, and that block runs on the main dispatcher, so this call suspends until the query block
 * finishes.
 */
package app.location

import com.android.billingclient.api.QueryProductDetailsParams
import com.dordero.location.PaymentActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun QueryProductsCoroutine(activity: PaymentActivity) {
    activity.run {
        if (billingReady) {
            listOf(
                QueryProductDetailsParams.Product.newBuilder()
                    .setProductId("dordero.location.go")
                    .setProductType("subs")
                    .build()
            ).also { products ->
                QueryProductDetailsParams.newBuilder()
                    .setProductList(products)
                    .run {
                        @Suppress("UNCHECKED_CAST")
                        withContext(Dispatchers.Main, BillingQueryCoroutine(activity, this@run, null) as suspend CoroutineScope.() -> Unit)
                    }
            }
        }
    }
}
