package app.location;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

import androidx.lifecycle.ViewModelKt;

import com.google.common.collect.x_2;
import com.google.common.collect.y;
import com.dordero.location.SettingsActivity;
import com.safedk.android.utils.Logger;
import com.vungle.ads.internal.presenter.NativeAdPresenter;

/**
 * One listener class serves several dialogs; kind picks the branch and target must be the object
 * that branch casts to.
 */
public final class DialogClickHandler implements DialogInterface.OnClickListener {
    public final int kind;
    public final Object target;

    public DialogClickHandler(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * A null intent is skipped quietly rather than passed on to startActivity.
     */
    public static void safedkStartActivity(Context context, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        context.startActivity(intent);
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        switch (this.kind) {
            case 0: {
                SettingsActivity settingsActivity = (SettingsActivity) this.target;
                int marker = SettingsActivity.initMarker;
                // Fails fast if the captured activity is null.
                x_2.h(settingsActivity, "this$0");
                safedkStartActivity(settingsActivity, new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/details?id=" + settingsActivity.getPackageName())));
                SharedPreferences sharedPreferences = settingsActivity.sharePref;
                if (sharedPreferences != null) {
                    // Writing 11 to rate_counter after the store page opens records that the
                    // rating prompt was acted on.
                    sharedPreferences.edit().putInt("rate_counter", 11).apply();
                    return;
                } else {
                    // A null sharePref is reported by name and then thrown; the return above is
                    // never reached on that path.
                    x_2.D("sharePref");
                    throw null;
                }
            }
            case 1: {
                SettingsActivity settingsActivity2 = (SettingsActivity) this.target;
                int marker = SettingsActivity.initMarker;
                x_2.h(settingsActivity2, "this$0");
                LocationViewModel locationViewModel = settingsActivity2.locationViewModel;
                if (locationViewModel != null) {
                    // Starts the location query on the view model's scope, so it is cancelled when
                    // the view model is cleared.
                    y.s0(ViewModelKt.getViewModelScope(locationViewModel), h7.n0_2.b, 0, new LocationQueryCoroutine(locationViewModel, (n6.g) null), 2);
                    return;
                } else {
                    x_2.D("locationViewModel");
                    throw null;
                }
            }
            default:
                // Any kind other than 0 or 1 is sent to the ad presenter, so target must then be a
                // NativeAdPresenter.
                NativeAdPresenter.a((NativeAdPresenter) this.target, dialogInterface, which);
                return;
        }
    }
}
