// Stand-in for AppLovin's user service (SDK not served): the consent dialog has no UI here and is
// reported dismissed at once, recording no choice.
package com.applovin.sdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class AppLovinUserService {
    public interface OnConsentDialogDismissListener {
        void onDismiss();
    }

    public void showConsentDialog(Activity activity, OnConsentDialogDismissListener listener) {
        new Handler(Looper.getMainLooper()).post(listener::onDismiss);
    }
}
