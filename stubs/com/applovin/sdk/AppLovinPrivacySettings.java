// Stand-in for AppLovin's privacy settings (SDK not served): keeps the flags in a private
// preferences file of the app.
package com.applovin.sdk;

import android.content.Context;
import android.content.SharedPreferences;

public class AppLovinPrivacySettings {
    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("applovin_privacy", Context.MODE_PRIVATE);
    }

    public static void setHasUserConsent(boolean hasUserConsent, Context context) {
        prefs(context).edit().putBoolean("has_user_consent", hasUserConsent).apply();
    }

    public static boolean isUserConsentSet(Context context) {
        return prefs(context).contains("has_user_consent");
    }

    public static void setIsAgeRestrictedUser(boolean isAgeRestrictedUser, Context context) {
        prefs(context).edit().putBoolean("age_restricted_user", isAgeRestrictedUser).apply();
    }
}
