/*
 * Tests the subscription and rewarded-video screen with PlayBillingClient, which answers billing
 * calls at once with OK. The fake offers one yearly product and reports a chosen list of owned
 * purchases. connect() puts that client into the activity and starts it through the app's
 * BillingSetupListener, so product and purchase queries run through the app's own code. Without
 * connect() the activity keeps the client it built itself. Purchase updates go to
 * PaymentPurchaseListener directly, and results are read from the go_sub and reward_time
 * preferences and from the fake's counters.
 */
package com.dordero.location

import android.app.Activity
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.preference.PreferenceManager
import app.location.BillingSetupListener
import app.location.PaymentPurchaseListener
import com.android.billingclient.api.*
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxError
import com.applovin.mediation.MaxReward
import com.applovin.mediation.MaxRewardedAdListener
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Plays Google Play's billing service: one yearly product, the given owned purchases. */
private class PlayBillingClient(private val owned: List<Purchase>) : BillingClient() {
    /**
     * Every result-returning call of the fake returns this one OK value, and tests reuse it when
     * they call purchase listeners.
     */
    val ok: BillingResult = BillingResult.newBuilder().setResponseCode(BillingResponseCode.OK).build()
    /**
     * Purchase tokens in the order they were acknowledged; each one is answered with OK.
     */
    val acknowledged = mutableListOf<String>()
    /**
     * Counts launchBillingFlow calls; nothing is shown and OK is returned.
     */
    var flows = 0
    /**
     * ProductDetails is built through its non-public JSON constructor by reflection. Its single
     * offer has a one-year billing period and the formatted price €4.99, which the screen shows as
     * "€4.99 / year".
     */
    private val product = ProductDetails::class.java.getDeclaredConstructor(String::class.java)
        .apply { isAccessible = true }.newInstance("""{"productId":"dordero.location.go","type":"subs",
            "title":"Go","name":"Go","subscriptionOfferDetails":[{"basePlanId":"go-sub-prepaid-one-year",
            "offerIdToken":"offer","pricingPhases":[{"formattedPrice":"€4.99","priceAmountMicros":4990000,
            "priceCurrencyCode":"EUR","billingPeriod":"P1Y","recurrenceMode":3}]}]}""")

    override fun isReady() = true
    override fun getConnectionState() = ConnectionState.CONNECTED
    /**
     * The setup listener runs inside startConnection itself, before connect() idles the looper.
     */
    override fun startConnection(l: BillingClientStateListener) = l.onBillingSetupFinished(ok)
    override fun endConnection() {}
    override fun queryProductDetailsAsync(p: QueryProductDetailsParams, l: ProductDetailsResponseListener) =
        l.onProductDetailsResponse(ok, listOf(product))
    override fun queryPurchasesAsync(p: QueryPurchasesParams, l: PurchasesResponseListener) =
        l.onQueryPurchasesResponse(ok, owned)
    override fun launchBillingFlow(a: Activity, p: BillingFlowParams): BillingResult { flows++; return ok }
    override fun acknowledgePurchase(p: AcknowledgePurchaseParams, l: AcknowledgePurchaseResponseListener) {
        acknowledged += p.purchaseToken
        l.onAcknowledgePurchaseResponse(ok)
    }
    override fun isFeatureSupported(f: String) = ok
    override fun showAlternativeBillingOnlyInformationDialog(a: Activity, l: AlternativeBillingOnlyInformationDialogListener) = ok
    override fun showExternalOfferInformationDialog(a: Activity, l: ExternalOfferInformationDialogListener) = ok
    override fun showInAppMessages(a: Activity, p: InAppMessageParams, l: InAppMessageResponseListener) = ok
    /**
     * error() throws IllegalStateException, so any of these unused calls fails the test it occurs
     * in.
     */
    override fun consumeAsync(p: ConsumeParams, l: ConsumeResponseListener) = error("unused")
    override fun createAlternativeBillingOnlyReportingDetailsAsync(l: AlternativeBillingOnlyReportingDetailsListener) = error("unused")
    override fun createExternalOfferReportingDetailsAsync(l: ExternalOfferReportingDetailsListener) = error("unused")
    override fun getBillingConfigAsync(p: GetBillingConfigParams, l: BillingConfigResponseListener) = error("unused")
    override fun isAlternativeBillingOnlyAvailableAsync(l: AlternativeBillingOnlyAvailabilityListener) = error("unused")
    override fun isExternalOfferAvailableAsync(l: ExternalOfferAvailabilityListener) = error("unused")
    override fun queryPurchaseHistoryAsync(p: QueryPurchaseHistoryParams, l: PurchaseHistoryResponseListener) = error("unused")
    override fun queryPurchaseHistoryAsync(t: String, l: PurchaseHistoryResponseListener) = error("unused")
    override fun queryPurchasesAsync(t: String, l: PurchasesResponseListener) = error("unused")
    @Suppress("DEPRECATION")
    override fun querySkuDetailsAsync(p: SkuDetailsParams, l: SkuDetailsResponseListener) = error("unused")
}

@RunWith(RobolectricTestRunner::class)
class PaymentActivityTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Holds go_sub and reward_time, the values the payment tests assert on.
     */
    private val prefs = PreferenceManager.getDefaultSharedPreferences(app)

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun open(): PaymentActivity {
        val activity = Robolectric.buildActivity(PaymentActivity::class.java).setup().get()
        idle()
        return activity
    }

    /**
     * The token is named after the state, so state 1 gives "token-1", which the acknowledgement
     * check looks for.
     */
    private fun purchase(state: Int, acknowledged: Boolean) = Purchase("""{"productIds":["dordero.location.go"],
        "purchaseToken":"token-$state","purchaseState":$state,"acknowledged":$acknowledged}""", "")

    /** The test hands the app's own billing listener a Play client of its own. */
    private fun connect(activity: PaymentActivity, owned: List<Purchase> = emptyList()): PlayBillingClient {
        val client = PlayBillingClient(owned)
        activity.billingClient = client
        // The query callbacks start inside startConnection, and the idle afterwards lets the
        // screen show the price and enable subscribe.
        client.startConnection(BillingSetupListener(activity, 0))
        idle()
        return client
    }

    private fun text(activity: Activity, id: Int) = activity.findViewById<TextView>(id).text.toString()

    @Test
    fun showsRemoteConfigTextAndManageOpensTheSubscriptions() {
        val activity = open()
        assertEquals(app.getString(R.string.sub_title), text(activity, R.id.title_text))
        assertEquals(app.getString(R.string.sub_description), text(activity, R.id.description_text))
        // Manage must start an intent whose data is the Play subscriptions page.
        activity.findViewById<View>(R.id.manage_button).performClick()
        assertEquals("https://play.google.com/store/account/subscriptions",
            shadowOf(activity).nextStartedActivity.dataString)
    }

    @Test
    fun withoutPlayBillingTheScreenStaysUnpaid() {
        val activity = open()
        // Without connect(), subscribe stays disabled, the price stays empty and go_sub is never
        // written.
        assertFalse(activity.findViewById<View>(R.id.sub_purchase).isEnabled)
        assertEquals("", text(activity, R.id.sub_price))
        assertFalse(prefs.contains("go_sub"))
    }

    @Test
    fun subscriptionShowsPriceLaunchesFlowAndAcknowledgesThePurchase() {
        val activity = open()
        val client = connect(activity)
        val subscribe = activity.findViewById<View>(R.id.sub_purchase)
        assertEquals("€4.99 / year", text(activity, R.id.sub_price))
        assertTrue(subscribe.isEnabled)

        subscribe.performClick()
        // One click launches exactly one billing flow on the fake.
        assertEquals(1, client.flows)

        // An unacknowledged state-1 purchase is acknowledged once by its token, sets go_sub and
        // disables subscribe again.
        PaymentPurchaseListener(activity, 0).onPurchasesUpdated(client.ok, listOf(purchase(1, false)))
        idle()
        assertEquals(listOf("token-1"), client.acknowledged)
        assertTrue(prefs.getBoolean("go_sub", false))
        assertFalse(subscribe.isEnabled)
    }

    @Test
    fun pendingPurchaseUnlocksNothingWhileAnOwnedOneDoes() {
        val activity = open()
        val client = connect(activity)
        // A state-4 purchase is neither acknowledged nor allowed to set go_sub.
        PaymentPurchaseListener(activity, 0).onPurchasesUpdated(client.ok, listOf(purchase(4, false)))
        idle()
        assertEquals(emptyList<String>(), client.acknowledged)
        assertFalse(prefs.getBoolean("go_sub", false))

        // An acknowledged subscription found at start needs no second acknowledgement.
        val owner = connect(open(), listOf(purchase(0, true)))
        // A second screen is connected with an acknowledged state-0 purchase, and the purchase
        // query alone sets go_sub.
        assertEquals(emptyList<String>(), owner.acknowledged)
        assertTrue(prefs.getBoolean("go_sub", false))
    }

    @Test
    fun videoLoadsShowsAndRewardsOnlyWhenTheAdServiceSaysSo() {
        val activity = open()
        activity.videoButton.performClick()
        // While the ad loads, the button is disabled and reads the load string followed by "...".
        assertFalse(activity.videoButton.isEnabled)
        assertEquals(app.getString(R.string.load) + "...", activity.videoButton.text.toString())

        idle()
        assertTrue(activity.videoButton.isEnabled)
        // Loading enables the button but does not record a reward.
        assertFalse(prefs.contains("reward_time"))

        activity.onUserRewarded(MaxAd(), MaxReward())
        val left = prefs.getLong("reward_time", 0) - System.currentTimeMillis()
        // reward_time is stored as an end time in milliseconds. The time left must be at most
        // REWARD_DURATION and at least 5000 ms less, which allows for the time that passes before
        // the check.
        assertTrue(left in PaymentActivity.REWARD_DURATION - 5_000..PaymentActivity.REWARD_DURATION)
    }

    @Test
    fun failedVideoLoadIsRetriedAfterAPause() {
        val activity = open()
        activity.videoButton.performClick()
        idle()
        var loads = 0
        // The test's own listener makes loads count only the loads that happen after the failure.
        activity.rewardedAd!!.setListener(object : MaxRewardedAdListener {
            override fun onAdLoaded(ad: MaxAd) { loads++ }
            override fun onAdLoadFailed(adUnitId: String, error: MaxError) {}
            override fun onAdDisplayed(ad: MaxAd) {}
            override fun onAdHidden(ad: MaxAd) {}
            override fun onUserRewarded(ad: MaxAd, reward: MaxReward) {}
        })
        activity.onAdLoadFailed("YOUR_AD_UNIT_ID", MaxError())
        idle()
        // idle() runs only tasks that are already due, so no reload happens until the clock moves
        // on by RETRY_DELAY. After that, exactly one reload reports onAdLoaded.
        assertEquals(0, loads)
        shadowOf(Looper.getMainLooper()).idleFor(PaymentActivity.RETRY_DELAY, TimeUnit.MILLISECONDS)
        assertEquals(1, loads)
    }
}
