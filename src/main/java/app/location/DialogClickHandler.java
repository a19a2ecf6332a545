/*
 * Reacts to a dialog button in one of two ways chosen by kind, both acting on a SettingsActivity
 * held as target. Kind 0 opens the store page for this app's package and stores 11 under
 * rate_counter. Kind 1 deletes every saved place through the activity's LocationViewModel. The
 * pressed button is not read, so every button of a dialog gets the same action.
 */
package app.location;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

import androidx.lifecycle.ViewModelKt;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

import kotlin.jvm.internal.Intrinsics;
import com.dordero.location.SettingsActivity;
import com.safedk.android.utils.Logger;

public final class DialogClickHandler implements DialogInterface.OnClickListener {
    public final int kind;
    public final Object target;

    public DialogClickHandler(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Logs the call, then starts the intent from the given context; a null intent is ignored
     * rather than thrown on.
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
                Intrinsics.checkNotNullParameter(settingsActivity, "this$0");
                safedkStartActivity(settingsActivity, new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + settingsActivity.getPackageName())));
                SharedPreferences sharedPreferences = settingsActivity.sharePref;
                if (sharedPreferences != null) {
                    // apply writes the value asynchronously; a sharePref that was never set makes
                    // the branch throw UninitializedPropertyAccessException.
                    sharedPreferences.edit().putInt("rate_counter", 11).apply();
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("sharePref");
                    throw null;
                }
            }
            case 1: {
                SettingsActivity settingsActivity = (SettingsActivity) this.target;
                Intrinsics.checkNotNullParameter(settingsActivity, "this$0");
                LocationViewModel locationViewModel = settingsActivity.locationViewModel;
                if (locationViewModel != null) {
                    // Deletes every saved place on the view model's scope, so it is cancelled when
                    // the view model is cleared.
                    BuildersKt.launch(ViewModelKt.getViewModelScope(locationViewModel), Dispatchers.getIO(), CoroutineStart.DEFAULT, (scope, continuation) -> LocationDeleteAllCoroutineKt.LocationDeleteAllCoroutine(locationViewModel, continuation));
                    return;
                } else {
                    // Throws UninitializedPropertyAccessException when the activity's view model
                    // was never assigned.
                    Intrinsics.throwUninitializedPropertyAccessException("locationViewModel");
                    throw null;
                }
            }
            // Any other kind ignores the click.
            default:
                return;
        }
    }
}
