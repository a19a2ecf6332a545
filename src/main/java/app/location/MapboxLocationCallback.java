/*
 * Google Play services location callback that copies each non-null fix from a result batch into
 * the activity's lastLocation field.
 */
package app.location;

import android.location.Location;

import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationResult;
import com.dordero.location.MapboxActivity;
import kotlin.jvm.internal.Intrinsics;

public final class MapboxLocationCallback extends LocationCallback {

    public final MapboxActivity activity;

    public MapboxLocationCallback(MapboxActivity mapboxActivity) {
        this.activity = mapboxActivity;
    }

    @Override
    public final void onLocationResult(LocationResult locationResult) {
        Intrinsics.checkNotNullParameter(locationResult, "locationResult");
        // Locations are visited in list order, so the last non-null one wins. Null entries leave
        // the earlier value in place.
        for (Location location : locationResult.getLocations()) {
            if (location != null) {
                this.activity.lastLocation = location;
            }
        }
    }
}
