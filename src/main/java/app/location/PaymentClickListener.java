/*
 * Handles the PaymentActivity's buttons, with the action code picking the behaviour. Code 0 closes
 * the screen and code 1 loads a rewarded video ad. Code 2 opens the Play Store subscription page,
 * and any other code queries the subscription product before buying. Codes 2 and 3 are wired by
 * PaymentRemoteConfigListener once remote config has loaded.
 */
package app.location;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.view.View;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.applovin.mediation.ads.MaxRewardedAd;
import com.google.android.material.button.MaterialButton;
import com.dordero.location.PaymentActivity;
import com.dordero.location.R;
import com.safedk.android.utils.Logger;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class PaymentClickListener implements View.OnClickListener {
    /**
     * Chosen at construction and fixed; it selects the switch branch in onClick.
     */
    public final int action;
    public final PaymentActivity activity;

    public PaymentClickListener(PaymentActivity paymentActivity, int i) {
        this.action = i;
        this.activity = paymentActivity;
    }

    /**
     * Logs the call, then starts the activity; a null intent is skipped silently.
     */
    public static void safedk_Context_startActivity_97cb3195734cf5c9cc3418feeafa6dd6(Context context, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");

        if (intent != null) {
            context.startActivity(intent);
        }
    }

    @Override
    public final void onClick(View view) {
        // action: 0 close, 1 rewarded video, 2 manage subscriptions, else start subscription purchase
        switch (action) {
            case 0: {
                Intrinsics.checkNotNullParameter(activity, "this$0");
                activity.finish();
                return;
            }
            case 1: {
                PaymentActivity this$0 = activity;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                // videoButton is checked again before each use; if it is unset, the
                // uninitialised-property exception is thrown.
                MaterialButton materialButton = this$0.videoButton;
                if (materialButton != null) {
                    // The button is recoloured, disabled and relabelled as loading before the ad
                    // loads, so a second tap cannot start another load.
                    materialButton.setBackgroundColor(this$0.getColor(R.color.purple_800));
                    MaterialButton buttonToDisable = this$0.videoButton;
                    if (buttonToDisable != null) {
                        buttonToDisable.setEnabled(false);
                        StringBuilder sb = new StringBuilder();
                        // The label is the localised load string followed by "...".
                        sb.append(this$0.getString(R.string.load));
                        sb.append("...");
                        String label = sb.toString();
                        MaterialButton buttonToLabel = this$0.videoButton;
                        if (buttonToLabel != null) {
                            buttonToLabel.setText(label);
                            MaxRewardedAd maxRewardedAd = MaxRewardedAd.getInstance("YOUR_AD_UNIT_ID", this$0);
                            this$0.rewardedAd = maxRewardedAd;
                            if (maxRewardedAd != null) {
                                // The activity itself receives the ad's load and reward callbacks,
                                // so the button must be restored there.
                                maxRewardedAd.setListener(this$0);
                            }
                            MaxRewardedAd rewardedAd = this$0.rewardedAd;
                            if (rewardedAd != null) {
                                rewardedAd.loadAd();
                                return;
                            }
                            return;
                        }
                        Intrinsics.throwUninitializedPropertyAccessException("videoButton");
                        throw null;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("videoButton");
                    throw null;
                }
                Intrinsics.throwUninitializedPropertyAccessException("videoButton");
                throw null;
            }
            case 2: {
                PaymentActivity this$0 = activity;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                try {
                    // Opens the Play Store account subscriptions page in whatever app handles VIEW
                    // for that URL.
                    safedk_Context_startActivity_97cb3195734cf5c9cc3418feeafa6dd6(this$0, new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/account/subscriptions")));
                    return;
                } catch (ActivityNotFoundException unused) {
                    return;
                }
            }
            default: {
                PaymentActivity this$0 = activity;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                SharedPreferences sharedPreferences = this$0.sharePref;
                if (sharedPreferences != null) {
                    // A true "go_sub" flag means the user is already subscribed, so the click does
                    // nothing.
                    if (!sharedPreferences.getBoolean("go_sub", false)) {
                        // A one-item query for the "subs" product with id "dordero.location.go".
                        List productList = CollectionsKt.listOf(QueryProductDetailsParams.Product.newBuilder().setProductId("dordero.location.go").setProductType("subs").build());
                        QueryProductDetailsParams.Builder newBuilder = QueryProductDetailsParams.newBuilder();
                        Intrinsics.checkNotNullExpressionValue(newBuilder.setProductList(productList), "setProductList(...)");
                        BillingClient billingClient = this$0.billingClient;
                        if (billingClient != null) {
                            // The product details come back in PaymentPurchaseListener, which
                            // continues the purchase flow.
                            billingClient.queryProductDetailsAsync(newBuilder.build(), new PaymentPurchaseListener(this$0, 1));
                            return;
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("billingClient");
                            throw null;
                        }
                    }
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("sharePref");
                throw null;
            }
        }
    }
}
