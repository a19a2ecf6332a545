/*
 * Receives fused location updates and, depending on mode, feeds them into a MapsActivity or a
 * TimelineActivity, storing the newest location on the host and reacting once after a set number
 * of callbacks. updateCount is the gate: it counts early callbacks, and the branch that acts moves
 * it past its trigger value, so later callbacks only refresh the stored location. The follow-up
 * work runs in new coroutines on the main dispatcher, each given the host and its lastLocation;
 * nothing is launched while lastLocation is null.
 */
package app.location;

import android.location.Location;
import android.os.Build;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.dordero.location.MapsActivity;
import com.dordero.location.TimelineActivity;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlin.jvm.internal.Intrinsics;

public final class MapLocationCallback extends LocationCallback {
    public final AppCompatActivity host;
    // 0 serves a MapsActivity, any other value a TimelineActivity.
    public final int mode;
    /**
     * Number of callbacks counted so far; it stops growing once the acting branch of the current
     * mode has run.
     */
    public int updateCount;

    public MapLocationCallback(AppCompatActivity appCompatActivity, int mode) {
        this.mode = mode;
        host = appCompatActivity;
    }

    @Override
    public final void onLocationResult(LocationResult locationResult) {
        switch (mode) {
            case 0:
                Intrinsics.checkNotNullParameter(locationResult, "locationResult");
                double lat = 0.0d;
                double lon = 0.0d;
                // Each location in the batch overwrites the host's lastLocation, so the last entry
                // wins; an empty batch leaves lat and lon at 0.0 and lastLocation as it was.
                for (Location location : locationResult.getLocations()) {
                    double latitude = location.getLatitude();
                    lon = location.getLongitude();
                    ((MapsActivity) host).lastLocation = location;
                    lat = latitude;
                }
                // On API 30 and below, the first callback only counts (0 to 1) and the second one
                // acts: it centres the map on the last coordinates, raises the count to 2 and
                // launches MapLocationCoroutine.
                if (Build.VERSION.SDK_INT <= 30) {
                    int count = this.updateCount;
                    if (count == 1) {
                        LatLng latLng = new LatLng(lat, lon);
                        MapsActivity mapsActivity = (MapsActivity) host;
                        // The camera moves only once the map is ready; a ready map with no
                        // mapGoogle assigned throws an uninitialized-property exception.
                        if (mapsActivity.mapReady) {
                            GoogleMap googleMap = mapsActivity.mapGoogle;
                            if (googleMap != null) {
                                googleMap.moveCamera(CameraUpdateFactory.newLatLng(latLng));
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("mapGoogle");
                                throw null;
                            }
                        }
                        this.updateCount++;
                        Location lastLocation = mapsActivity.lastLocation;
                        if (lastLocation != null) {
                            BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getMain()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, c) -> new MapLocationCoroutine(mapsActivity, lastLocation).run(c));
                        }
                    } else if (count < 1) {
                        this.updateCount = count + 1;
                    }
                } else {
                    // Above API 30 the very first callback acts: the count goes from 0 to 1 and
                    // the coroutine is launched, with no camera move here.
                    int count = this.updateCount;
                    if (count == 0) {
                        this.updateCount = count + 1;
                        MapsActivity mapsActivity2 = (MapsActivity) host;
                        Location lastLocation = mapsActivity2.lastLocation;
                        if (lastLocation != null) {
                            BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getMain()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, c) -> new MapLocationCoroutine(mapsActivity2, lastLocation).run(c));
                        }
                    } else if (count < 1) {
                        this.updateCount = count + 1;
                    }
                }
                return;
            default:
                Intrinsics.checkNotNullParameter(locationResult, "locationResult");
                for (Location location : locationResult.getLocations()) {
                    TimelineActivity timelineActivity = (TimelineActivity) host;
                    // A null entry is replaced by TimelineActivity.defaultLocation, so this loop
                    // never stores null on the timeline host.
                    if (location == null) {
                        location = TimelineActivity.defaultLocation;
                    }
                    timelineActivity.lastLocation = location;
                }
                int count = this.updateCount;
                // The timeline acts on its second callback: count 0 becomes 1, then at 1 it
                // becomes 2 and TimelineLocationUpdateCoroutine is launched; from 2 on, only
                // lastLocation is refreshed.
                if (count == 1) {
                    this.updateCount = count + 1;
                    TimelineActivity timelineActivity2 = (TimelineActivity) host;
                    Location lastLocation = timelineActivity2.lastLocation;
                    if (lastLocation != null) {
                        BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getMain()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new TimelineLocationUpdateCoroutine(timelineActivity2, lastLocation));
                    }
                } else if (count < 1) {
                    this.updateCount = count + 1;
                }
                return;
        }
    }
}
