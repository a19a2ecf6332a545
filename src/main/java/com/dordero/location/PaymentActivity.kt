/*
 * Sells premium in two ways and records it in the default shared preferences. onCreate sets
 * string-resource defaults for sub_title and sub_description, hands the fetched config and the
 * view binding to a listener, and connects a Play billing client whose purchase listener is set
 * before the connection starts. handlePurchase acknowledges a completed subscription through
 * processPurchase and only then stores go_sub. The rewarded video runs through the MAX callbacks
 * below: a loaded ad is shown at once, a failed load is retried, and a granted reward writes
 * reward_time, which TimelineActivity reads together with go_sub when it is created.
 */
package com.dordero.location

import android.content.SharedPreferences
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.preference.PreferenceManager
import app.location.AcknowledgePurchaseCoroutine
import app.location.BillingSetupListener
import app.location.PaymentClickListener
import app.location.PaymentPurchaseListener
import app.location.PaymentRemoteConfigListener
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.PendingPurchasesParams
import com.android.billingclient.api.Purchase
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxError
import com.applovin.mediation.MaxReward
import com.applovin.mediation.MaxRewardedAdListener
import com.applovin.mediation.ads.MaxRewardedAd
import com.google.android.material.button.MaterialButton
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import databinding.PaymentBinding

/** Premium: the yearly subscription through Play billing, or a reward for watching a video. */
class PaymentActivity : AppCompatActivity(), MaxRewardedAdListener {
    /**
     * Assigned in onCreate and released in onDestroy; reading it, or billingReady, before onCreate
     * throws because the property is lateinit.
     */
    lateinit var billingClient: BillingClient
    lateinit var sharePref: SharedPreferences
    /**
     * Disabled by handlePurchase once the subscription is stored.
     */
    lateinit var subPurchase: View
    lateinit var videoButton: MaterialButton
    /**
     * Null until assigned; the ad callbacks below use safe calls, so they do nothing while it is
     * null.
     */
    @JvmField var rewardedAd: MaxRewardedAd? = null

    val billingReady: Boolean
        get() = billingClient.isReady

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = PaymentBinding.inflate(layoutInflater)
        setContentView(binding.root)
        sharePref = PreferenceManager.getDefaultSharedPreferences(this)
        subPurchase = findViewById(R.id.sub_purchase)
        videoButton = findViewById(R.id.video_button)
        findViewById<View>(R.id.close_button).setOnClickListener(PaymentClickListener(this, 0))
        videoButton.setOnClickListener(PaymentClickListener(this, 1))

        val remoteConfig = FirebaseRemoteConfig.getInstance()
        // The defaults come from string resources, so both keys have values when a fetch fails or
        // has not finished yet.
        remoteConfig.setDefaultsAsync(mapOf<String, Any>(
            "sub_title" to getString(R.string.sub_title),
            "sub_description" to getString(R.string.sub_description)))
        remoteConfig.fetchAndActivate().addOnCompleteListener(PaymentRemoteConfigListener(remoteConfig, binding, this))

        // The purchase listener is fixed at build time and is the client's only listener for
        // purchase updates; startConnection below then opens the connection asynchronously.
        billingClient = BillingClient.newBuilder(this)
            .setListener(PaymentPurchaseListener(this, 0))
            .enablePendingPurchases(PendingPurchasesParams.newBuilder().enableOneTimeProducts().enablePrepaidPlans().build())
            .build()
        billingClient.startConnection(BillingSetupListener(this, 0))
    }

    override fun onDestroy() {
        billingClient.endConnection()
        super.onDestroy()
    }

    /** Acknowledges the purchase unless done already; true once it is acknowledged. */
    suspend fun processPurchase(token: String, acknowledged: Boolean): Boolean {
        if (acknowledged) return true
        // Any response code other than OK, for example a network error, returns false, so
        // handlePurchase stores no go_sub for this purchase.
        val result = AcknowledgePurchaseCoroutine(this, AcknowledgePurchaseParams.newBuilder().setPurchaseToken(token))
        return result.responseCode == BillingClient.BillingResponseCode.OK
    }

    override fun onAdLoaded(ad: MaxAd) {
        // Shows each rewarded ad as soon as it loads, so every successful load ends in a display.
        rewardedAd?.showAd()
    }

    /**
     * Each failure schedules one more load after RETRY_DELAY (5 seconds), and a failure of that
     * load repeats the cycle at the same pace.
     */
    override fun onAdLoadFailed(adUnitId: String, error: MaxError) {
        // Loads the ad again after a pause, only if the activity has already created it.
        Handler(Looper.getMainLooper()).postDelayed({ rewardedAd?.loadAd() }, RETRY_DELAY)
    }

    override fun onAdDisplayed(ad: MaxAd) {}

    /**
     * Restores the button when the ad closes, whether or not a reward was granted.
     */
    override fun onAdHidden(ad: MaxAd) {
        resetVideoButton()
    }

    /**
     * Worked example: a reward at time t stores t + 86,400,000, and TimelineActivity treats the
     * user as paid while reward_time is later than the clock when it is created.
     */
    override fun onUserRewarded(ad: MaxAd, reward: MaxReward) {
        // The premium switches stay unlocked until this time passes.
        sharePref.edit().putLong("reward_time", System.currentTimeMillis() + REWARD_DURATION).apply()
        resetVideoButton()
    }

    /**
     * Returns the video button to its ready look: primary colour, enabled and the watch-video
     * text; both the hidden and the rewarded callbacks call it.
     */
    private fun resetVideoButton() {
        videoButton.setBackgroundColor(getColor(R.color.colorPrimary))
        videoButton.isEnabled = true
        videoButton.setText(R.string.watch_video)
    }

    companion object {
        /**
         * The only product handlePurchase acknowledges and records.
         */
        const val PRODUCT_ID = "dordero.location.go"
        const val RETRY_DELAY = 5_000L
        /**
         * 24 × 60 × 60 × 1000 = 86,400,000 milliseconds, one day.
         */
        const val REWARD_DURATION = 24 * 60 * 60 * 1000L

        /** A completed purchase of the subscription is acknowledged, then stored as go_sub. */
        @JvmStatic
        suspend fun handlePurchase(activity: PaymentActivity, purchase: Purchase) {
            // A PENDING purchase stops here, so nothing is stored for it in this call.
            if (purchase.purchaseState != Purchase.PurchaseState.PURCHASED) return
            for (product in purchase.products) {
                // A purchase can list several products; && skips processPurchase for any product
                // other than PRODUCT_ID, and go_sub is written only when acknowledging succeeds or
                // was already done.
                if (product == PRODUCT_ID && activity.processPurchase(purchase.purchaseToken, purchase.isAcknowledged)) {
                    activity.sharePref.edit().putBoolean("go_sub", true).apply()
                    activity.subPurchase.isEnabled = false
                }
            }
        }
    }
}
