package app.location;

import android.content.DialogInterface;
import android.location.Location;

import com.dordero.location.SettingsActivity;
import com.dordero.location.TimelineActivity;

/**
 * Each button performs no action of its own; kind only picks which class gets touched.
 */
public final class SettingsDialogListener implements DialogInterface.OnClickListener {
    public final int kind;

    public SettingsDialogListener(int kind) {
        this.kind = kind;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        // each branch only reads a static field, which makes sure the owning class is initialized
        switch (this.kind) {
            case 0: {
                int marker = SettingsActivity.initMarker;
                return;
            }
            case 1: {
                int marker = SettingsActivity.initMarker;
                return;
            }
            case 2: {
                int marker = SettingsActivity.initMarker;
                return;
            }
            default: {
                Location location = TimelineActivity.defaultLocation;
                return;
            }
        }
    }
}
