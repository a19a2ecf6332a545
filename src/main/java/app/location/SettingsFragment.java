/*
 * Shows the preferences screen and reacts to changes in its values. At creation, it enables the
 * announcer_shake and update_screen switches if the user is subscribed or a reward has not yet run
 * out. The change listener is registered in onResume and removed in onPause, so changes made while
 * the screen is not resumed are not acted on. Text changes refresh the address and copy widgets,
 * photo_browse refreshes the photo widget, and sense_value or update_screen start LocationService
 * again.
 */
package app.location;

import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.PreferenceManager;
import androidx.preference.SwitchPreferenceCompat;

import kotlin.jvm.internal.Intrinsics;
import com.dordero.location.AppCopyWidget;
import com.dordero.location.AppWidget;
import com.dordero.location.LocationService;
import com.dordero.location.PhotoAppWidget;
import com.dordero.location.R;

public final class SettingsFragment extends PreferenceFragmentCompat implements SharedPreferences.OnSharedPreferenceChangeListener {
    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String key) {
        setPreferencesFromResource(R.xml.preferences, key);
        Context context = requireActivity();
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        boolean subscribed = sharedPreferences.getBoolean("go_sub", false);
        // reward_time is read as an expiry in epoch milliseconds: with reward_time equal to now
        // plus 60000 the difference is 60000, so rewarded is true; the default 0 gives a negative
        // difference and false.
        boolean rewarded = sharedPreferences.getLong("reward_time", 0) - System.currentTimeMillis() > 0;
        if (subscribed || rewarded) {
            SwitchPreferenceCompat switchPreferenceCompat = findPreference("announcer_shake");
            // A switch is only ever enabled here, and only when it exists and is disabled; nothing
            // in this method disables it.
            if (!(switchPreferenceCompat == null || switchPreferenceCompat.isEnabled())) {
                switchPreferenceCompat.setEnabled(true);
            }
            SwitchPreferenceCompat switchPreferenceCompat2 = findPreference("update_screen");
            if (switchPreferenceCompat2 != null && !switchPreferenceCompat2.isEnabled()) {
                switchPreferenceCompat2.setEnabled(true);
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        SharedPreferences preferences = getPreferenceManager().getSharedPreferences();
        if (preferences != null) {
            preferences.unregisterOnSharedPreferenceChangeListener(this);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        SharedPreferences preferences = getPreferenceManager().getSharedPreferences();
        if (preferences != null) {
            preferences.registerOnSharedPreferenceChangeListener(this);
        }
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        // A key of null never matches any branch, so such a change is ignored.
        if (Intrinsics.areEqual(key, "text_size") || Intrinsics.areEqual(key, "text_scheme")) {
            AppWidgetManager widgetManager = AppWidgetManager.getInstance(getActivity());
            int[] addressWidgetIds = widgetManager.getAppWidgetIds(new ComponentName(requireActivity().getApplicationContext(), AppWidget.class));
            Intent addressIntent = new Intent(getActivity(), AppWidget.class);
            addressIntent.setAction("android.appwidget.action.APPWIDGET_UPDATE");
            // appWidgetIds is the platform's extra for the widget ids; an explicit intent to the
            // provider class reaches only that provider, and an empty id array is sent when none
            // are placed.
            addressIntent.putExtra("appWidgetIds", addressWidgetIds);
            requireActivity().sendBroadcast(addressIntent);
            int[] copyWidgetIds = widgetManager.getAppWidgetIds(new ComponentName(requireActivity().getApplicationContext(), AppCopyWidget.class));
            Intent copyIntent = new Intent(getActivity(), AppCopyWidget.class);
            copyIntent.setAction("android.appwidget.action.APPWIDGET_UPDATE");
            copyIntent.putExtra("appWidgetIds", copyWidgetIds);
            requireActivity().sendBroadcast(copyIntent);
        }
        if (Intrinsics.areEqual(key, "photo_browse")) {
            // Only the photo widget's provider is refreshed for this key.
            int[] photoWidgetIds = AppWidgetManager.getInstance(getActivity()).getAppWidgetIds(new ComponentName(requireActivity().getApplicationContext(), PhotoAppWidget.class));
            Intent photoIntent = new Intent(getActivity(), PhotoAppWidget.class);
            photoIntent.setAction("android.appwidget.action.APPWIDGET_UPDATE");
            photoIntent.putExtra("appWidgetIds", photoWidgetIds);
            requireActivity().sendBroadcast(photoIntent);
        }
        if (Intrinsics.areEqual(key, "sense_value") || Intrinsics.areEqual(key, "update_screen")) {
            Intent serviceIntent = new Intent(getActivity(), LocationService.class);
            serviceIntent.putExtra("cancel_from_notification", true);
            // Started as a foreground service, so LocationService must call startForeground soon
            // after it starts.
            requireActivity().startForegroundService(serviceIntent);
        }
    }
}
