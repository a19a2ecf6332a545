/*
 * Collects several TimelineActivity callbacks: AppLovin SDK start, the consent dialog dismissal,
 * toolbar menu clicks and a location settings failure. Several paths end in the same three steps:
 * start the Facebook SDK, allow native ads and load the banner. onSdkInitialized decides from the
 * consent state whether to do that now or after the consent dialog. The dialog's dismissal is
 * handled by a new instance of this class.
 */
package app.location;

import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.util.Log;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.applovin.mediation.ads.MaxInterstitialAd;
import com.applovin.sdk.AppLovinPrivacySettings;
import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkConfiguration;
import com.applovin.sdk.AppLovinUserService;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.location.LocationSettingsStatusCodes;
import com.google.android.gms.tasks.OnFailureListener;
import com.dordero.location.CameraActivity;
import com.dordero.location.PaymentActivity;
import com.dordero.location.R;
import com.dordero.location.TimelineActivity;
import com.safedk.android.utils.Logger;
import kotlin.jvm.internal.Intrinsics;

public final class TimelineListener implements AppLovinSdk.SdkInitializationListener, Toolbar.OnMenuItemClickListener, OnFailureListener, AppLovinUserService.OnConsentDialogDismissListener {
    public final TimelineActivity activity;

    public TimelineListener(TimelineActivity activity) {
        this.activity = activity;
    }

    public static void safedk_Context_startActivity_97cb3195734cf5c9cc3418feeafa6dd6(Context context, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");

        if (intent != null) {
            context.startActivity(intent);
        }
    }

    @Override
    public final void onSdkInitialized(AppLovinSdkConfiguration configuration) {
        TimelineActivity timelineActivity = activity;
        Intrinsics.checkNotNullParameter(timelineActivity, "this$0");
        Intrinsics.checkNotNullParameter(configuration, "configuration");
        AppLovinSdkConfiguration.ConsentDialogState consentDialogState = configuration.getConsentDialogState();
        // Case numbers come from ConsentDialogStateMapping, indexed by the state's ordinal; a null
        // state picks -1 and so the default branch.
        switch (
                consentDialogState == null ?
                        -1 :
                        ConsentDialogStateMapping.consentDialogStateCases[consentDialogState.ordinal()]
        ) {
            case 1:
                AppLovinPrivacySettings.setIsAgeRestrictedUser(false, timelineActivity);
                // Consent already given and no re-prompt pending: go straight to the ads
                if (AppLovinPrivacySettings.isUserConsentSet(timelineActivity)) {
                    SharedPreferences sharedPreferences = timelineActivity.sharePref;
                    if (sharedPreferences == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("sharePref");
                        throw null;
                    }
                    // A set "show_consent" flag forces the dialog even when consent already
                    // exists.
                    if (!sharedPreferences.getBoolean("show_consent", false)) {
                        com.facebook.FacebookSdk.fullyInitialize();
                        timelineActivity.nativeAdAllowed = true;
                        timelineActivity.loadBannerAd();
                        return;
                    }
                }
                SharedPreferences sharedPreferences = timelineActivity.sharePref;
                if (sharedPreferences != null) {
                    // Sets "eu_gdpr" and clears "show_consent" before the dialog shows, so the
                    // forced re-prompt happens once.
                    sharedPreferences.edit().putBoolean("eu_gdpr", true).putBoolean("show_consent", false).apply();
                    // Ads start from onDismiss only after the user closes the dialog.
                    AppLovinSdk.getInstance(timelineActivity).getUserService().showConsentDialog(timelineActivity, new TimelineListener(timelineActivity));
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("sharePref");
                    throw null;
                }
            // Ads start at once without consent handling.
            case 2:
                AppLovinPrivacySettings.setIsAgeRestrictedUser(false, timelineActivity);
                com.facebook.FacebookSdk.fullyInitialize();
                timelineActivity.nativeAdAllowed = true;
                timelineActivity.loadBannerAd();
                return;
            default:
                // Any other state records no user consent before starting the ads.
                AppLovinPrivacySettings.setHasUserConsent(false, timelineActivity);
                AppLovinPrivacySettings.setIsAgeRestrictedUser(false, timelineActivity);
                com.facebook.FacebookSdk.fullyInitialize();
                timelineActivity.nativeAdAllowed = true;
                timelineActivity.loadBannerAd();
                return;
        }
    }

    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        TimelineActivity this$0 = activity;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter(item, "item");
        int itemId = item.getItemId();
        // The send_gps item opens the payment screen.
        if (itemId == R.id.send_gps) {
            safedk_Context_startActivity_97cb3195734cf5c9cc3418feeafa6dd6(this$0, new Intent(this$0.getApplicationContext(), PaymentActivity.class));
            return true;
        }
        if (itemId == R.id.camera_mms) {
            safedk_Context_startActivity_97cb3195734cf5c9cc3418feeafa6dd6(this$0, new Intent(this$0.getApplicationContext(), CameraActivity.class));
            // Paid or subscribed users skip the interstitial; the camera screen opens either way.
            if (!this$0.paidUser && !this$0.subscribed) {
                MaxInterstitialAd maxInterstitialAd = this$0.interstitialAd;
                boolean isReady = false;
                if (maxInterstitialAd != null) {
                    isReady = maxInterstitialAd.isReady();
                }
                // The interstitial shows only when it is loaded and camera permission is granted.
                if (this$0.interstitialAd == null || !isReady || ContextCompat.checkSelfPermission(this$0, "android.permission.CAMERA") != PackageManager.PERMISSION_GRANTED) {
                    return true;
                }
                MaxInterstitialAd interstitialAd = this$0.interstitialAd;
                if (interstitialAd != null) {
                    interstitialAd.showAd();
                }
            }
            return true;
        }
        return false;
    }

    @Override
    public final void onDismiss() {
        TimelineActivity timelineActivity = activity;
        Intrinsics.checkNotNullParameter(timelineActivity, "this$0");
        com.facebook.FacebookSdk.fullyInitialize();
        timelineActivity.nativeAdAllowed = true;
        timelineActivity.loadBannerAd();
    }

    @Override
    public final void onFailure(Exception exception) {
        TimelineActivity timelineActivity = activity;
        Intrinsics.checkNotNullParameter(timelineActivity, "this$0");
        Intrinsics.checkNotNullParameter(exception, "it");
        // Assumes the failure is an ApiException; any other type throws ClassCastException here.
        int statusCode = ((ApiException) exception).getStatusCode();
        // All codes other than these two are ignored.
        if (statusCode != LocationSettingsStatusCodes.RESOLUTION_REQUIRED) {
            if (statusCode != LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE) {
                return;
            }
            Log.e("TimelineActivity", "Location settings are inadequate, and cannot be fixed here. Fix in Settings.");
            return;
        }
        try {
            ((ResolvableApiException) exception).startResolutionForResult(timelineActivity, 1);
        } catch (IntentSender.SendIntentException e) {
            Log.e("TimelineActivity", "PendingIntent unable to execute request.");
        }
    }
}
