// Stand-in for AppLovin's SDK entry point (SDK not served): initialisation reports a configuration
// whose consent state is unknown (no server to ask); no ads are fetched.
package com.applovin.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class AppLovinSdk {
    public interface SdkInitializationListener {
        void onSdkInitialized(AppLovinSdkConfiguration configuration);
    }

    private final AppLovinUserService userService = new AppLovinUserService();

    private AppLovinSdk() {
    }

    public static AppLovinSdk getInstance(Context context) {
        // A new instance every call, unlike the SDK's shared one.
        return new AppLovinSdk();
    }

    public void initializeSdk(SdkInitializationListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onSdkInitialized(
                new AppLovinSdkConfiguration(AppLovinSdkConfiguration.ConsentDialogState.UNKNOWN)));
    }

    public AppLovinUserService getUserService() {
        return userService;
    }
}
