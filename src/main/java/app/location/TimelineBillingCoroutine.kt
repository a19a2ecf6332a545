/*
 * Asks the activity whether the subscription product is owned. It stores the answer under go_sub
 * through the given editor and copies it to the activity's subscribed flag.
 */
package app.location

import android.content.SharedPreferences
import com.android.billingclient.api.BillingClient
import com.dordero.location.PaymentActivity
import com.dordero.location.TimelineActivity
import kotlinx.coroutines.CoroutineScope

/** Stores whether the user owns the subscription as go_sub and tells the timeline. */
class TimelineBillingCoroutine(
    private val activity: TimelineActivity,
    private val editor: SharedPreferences.Editor
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val owned = activity.hasPurchase(BillingClient.ProductType.SUBS, PaymentActivity.PRODUCT_ID)
        // apply writes to disk in the background, while subscribed changes at once.
        editor.putBoolean("go_sub", owned).apply()
        activity.subscribed = owned
    }
}
