/*
 * Completion handler for a Firebase Remote Config task. It copies two boolean flags,
 * sub_availability and mapbox_maps, from the config into the timeline activity's shared
 * preferences under the same keys. On failure it only logs the task's exception, and the stored
 * flags keep their earlier values.
 */
package app.location;

import android.content.SharedPreferences;
import android.util.Log;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.dordero.location.TimelineActivity;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import kotlin.jvm.internal.Intrinsics;

public final class RemoteConfigCompleteListener implements OnCompleteListener<Boolean> {

    public final FirebaseRemoteConfig remoteConfig;

    public final TimelineActivity activity;

    public RemoteConfigCompleteListener(FirebaseRemoteConfig remoteConfig, TimelineActivity timelineActivity) {
        this.remoteConfig = remoteConfig;
        this.activity = timelineActivity;
    }

    @Override
    public final void onComplete(Task<Boolean> task) {
        FirebaseRemoteConfig config = this.remoteConfig;
        Intrinsics.checkNotNullParameter(config, "$remoteConfig");
        TimelineActivity timelineActivity = this.activity;
        Intrinsics.checkNotNullParameter(timelineActivity, "this$0");
        Intrinsics.checkNotNullParameter(task, "task");
        // Only isSuccessful decides what happens. The task's Boolean result is never read, so the
        // flags are copied on every successful completion.
        if (task.isSuccessful()) {
            boolean subAvailability = config.getBoolean("sub_availability");
            SharedPreferences sharedPreferences = timelineActivity.sharePref;
            // sharePref must be initialised before the task completes; otherwise an
            // UninitializedPropertyAccessException is thrown.
            if (sharedPreferences == null) {
                Intrinsics.throwUninitializedPropertyAccessException("sharePref");
                throw null;
            }
            // apply updates the in-memory preferences at once and writes to disk in the
            // background.
            sharedPreferences.edit().putBoolean("sub_availability", subAvailability).apply();
            boolean mapboxMaps = config.getBoolean("mapbox_maps");
            SharedPreferences sharedPreferences2 = timelineActivity.sharePref;
            if (sharedPreferences2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("sharePref");
                throw null;
            }
            sharedPreferences2.edit().putBoolean("mapbox_maps", mapboxMaps).apply();
            return;
        }
        Log.d("TimelineActivity", String.valueOf(task.getException()));
    }
}
