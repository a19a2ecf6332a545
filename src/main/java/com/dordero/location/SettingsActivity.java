/*
 * Builds the settings screen and handles its toolbar menu. onCreate loads the default preferences
 * and an activity-scoped LocationViewModel, adds SettingsFragment once, and counts visits in
 * rate_counter to decide when to show the rate dialog. onMenuItemClick maps each menu id to one
 * action, and the rate and delete dialogs give their positive button to DialogClickHandler with
 * kinds 0 and 1.
 */
package com.dordero.location;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.ViewModelProvider;
import androidx.preference.PreferenceManager;

import kotlin.jvm.internal.Intrinsics;
import com.google.firebase.analytics.FirebaseAnalytics;

import app.location.DialogClickHandler;
import app.location.LocationViewModel;
import app.location.NoActionDialogListener;
import app.location.SettingsFragment;

/** Hosts the settings; its toolbar menu opens premium, clears the timeline, rates, resets analytics, asks for ad consent again. */
public final class SettingsActivity extends AppCompatActivity implements Toolbar.OnMenuItemClickListener {
    public SharedPreferences sharePref;
    public LocationViewModel locationViewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        sharePref = PreferenceManager.getDefaultSharedPreferences(this);
        locationViewModel = new ViewModelProvider(this).get(LocationViewModel.class);
        Toolbar toolbar = findViewById(R.id.settings_toolbar);
        toolbar.inflateMenu(R.menu.settings_menu);
        toolbar.setOnMenuItemClickListener(this);
        // Only on first creation; after a recreation the fragment manager restores the existing
        // fragment, and replacing it again would discard the restored one.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().replace(R.id.settings_container, new SettingsFragment()).commit();
        }
        // Counts the visits up to 10; from then on the rate dialog shows until the user rates (11).
        int rateCounter = sharePref.getInt("rate_counter", 0);
        // Example from a fresh install: visit 1 reads 0 and writes 1, visit 10 reads 9 and writes
        // 10, so the dialog first appears on visit 11; any value above 10 matches neither branch.
        if (rateCounter < 10) {
            sharePref.edit().putInt("rate_counter", rateCounter + 1).apply();
        } else if (rateCounter == 10) {
            // This branch writes nothing, so while the counter stays at 10 the dialog opens on
            // every creation of the activity.
            new AlertDialog.Builder(this)
                    .setTitle(R.string.rate_app)
                    .setMessage(R.string.rate_message)
                    .setPositiveButton(R.string.rate, new DialogClickHandler(this, 0))
                    .setNegativeButton(R.string.cancel, new NoActionDialogListener(0))
                    .setNeutralButton(R.string.later, new NoActionDialogListener(1))
                    .show();
        }
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        // Stays true for every id handled below; false tells the toolbar the click was not
        // consumed.
        boolean handled = true;
        final int itemId = item.getItemId();
        if (itemId == R.id.top_item_payment) {
            final Intent intent = new Intent(getApplicationContext(), PaymentActivity.class);
            // Settings is finished before the payment screen opens, so going back from there does
            // not return here.
            finish();
            DialogClickHandler.safedkStartActivity(this, intent);
        }
        else if (itemId == R.id.top_item_clear) {
            final AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(getString(R.string.delete_all));
            builder.setMessage(getString(R.string.delete_all_sum));
            // Nothing is deleted in this method; the outcome is left to the dialog's listeners.
            builder.setPositiveButton(R.string.delete, new DialogClickHandler(this, 1));
            builder.setNegativeButton(R.string.cancel, new NoActionDialogListener(2));
            builder.show();
        }
        else if (itemId == R.id.top_item_rate) {
            // Opens this app's own store listing, built from its package name.
            final Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName()));
            DialogClickHandler.safedkStartActivity(this, intent);
        }
        else if (itemId == R.id.top_item_analytics) {
            final FirebaseAnalytics instance = FirebaseAnalytics.getInstance(this);
            Intrinsics.checkNotNullExpressionValue(instance, "getInstance(...)");
            instance.resetAnalyticsData();
        }
        else if (itemId == R.id.top_item_ad) {
            // Only sets the flag; this method shows no consent form. sharePref is null only if
            // onCreate has not run, and then the else branch throws.
            if (sharePref != null) {
                sharePref.edit().putBoolean("show_consent", true).apply();
            }
            else {
                Intrinsics.throwUninitializedPropertyAccessException("sharePref");
                throw null;
            }
        }
        else {
            handled = false;
        }
        return handled;
    }
}
