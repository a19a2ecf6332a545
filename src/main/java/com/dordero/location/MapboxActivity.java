/*
 * Runs the Mapbox map screen. onCreate wires the view binding, the fused location client,
 * text-to-speech and the saved-places observer, then loads the map style. Each resume finds the
 * place of the newest photo and checks location settings, and each pause removes location updates.
 * A settings failure that can be resolved opens the system dialog, and an OK result repeats the
 * check. A long press looks up the address of the pressed point in a coroutine, and the marker and
 * save-button methods handle selection and saving.
 */
package com.dordero.location;

import android.content.Intent;
import android.content.IntentSender;
import android.graphics.BitmapFactory;
import android.location.Location;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.util.Log;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsStatusCodes;
import com.google.android.gms.location.Priority;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.material.snackbar.Snackbar;
import kotlin.jvm.internal.Intrinsics;
import com.google.gson.JsonPrimitive;
import com.mapbox.geojson.Point;
import com.mapbox.maps.CameraOptions;
import com.mapbox.maps.MapView;
import com.mapbox.maps.MapboxMap;
import com.mapbox.maps.plugin.annotation.AnnotationPluginImplKt;
import com.mapbox.maps.plugin.annotation.generated.PointAnnotation;
import com.mapbox.maps.plugin.annotation.generated.PointAnnotationManager;
import com.mapbox.maps.plugin.annotation.generated.PointAnnotationOptions;
import com.mapbox.maps.plugin.gestures.OnMapLongClickListener;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.location.ActionClickListener;
import app.location.AddressFormatter;
import app.location.AddressLookupCoroutineKt;
import app.location.AnnotationClickListener;
import app.location.FunctionObserver;
import app.location.InitListener;
import app.location.LocationResultHandler;
import app.location.LocationTextKt;
import app.location.MapboxLocationCallback;
import app.location.LocationViewModel;
import app.location.MapboxClickListener;
import app.location.MapboxIndicatorListener;
import app.location.MediaFileFilter;
import app.location.StyleLoadedListener;
import app.location.SuccessDispatcher;
import databinding.ActivityMapboxBinding;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.text.StringsKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

/** Mapbox map of the saved places, the current place, looked-up points and the last photo. */
public final class MapboxActivity extends AppCompatActivity implements OnMapLongClickListener, OnFailureListener {
    /**
     * lastLocation starts as this very object, so an identity check against it tells whether
     * lastLocation has been replaced.
     */
    public static final Location ZERO_LOCATION = new Location("zero");
    /**
     * Start value of takenLocation, and what lastPhotoLocation returns when there is no photo or
     * the newest photo has no location.
     */
    public static final Location defaultLocation = new Location("default");
    // Marker art by mode: colours 0..4 of the saved places, 5 = a looked-up point.
    private static final int[] MARKERS = {R.drawable.marker_white, R.drawable.marker_blue, R.drawable.marker_orange,
            R.drawable.marker_green, R.drawable.marker_purple, R.drawable.marker_new};

    public MapView mapView;
    public MapboxMap mapboxMap;
    public ActivityMapboxBinding binding;
    public final MapboxIndicatorListener indicatorPositionListener = new MapboxIndicatorListener(this, 0);
    public boolean isMapReady;
    public Location lastLocation = ZERO_LOCATION;
    // False while the screen is resumed: the start lookup may run.
    public boolean paused = true;
    public LocationViewModel locationViewModel;
    public PointAnnotationManager annotationManager;
    public final List<PointAnnotationManager> annotationManagers = new ArrayList<>();
    public FusedLocationProviderClient locationProviderClient;
    public LocationRequest locationRequest;
    public LocationCallback locationCallback;
    public boolean locationsHidden;
    public boolean isStreetsStyle = true;
    /**
     * Recomputed on every resume, so a photo taken while the screen was away is picked up on
     * return.
     */
    public Location takenLocation = defaultLocation;
    public boolean isTtsReady;
    /**
     * Created in onCreate and shut down in onDestroy; showAddress speaks through it only while
     * isTtsReady is true.
     */
    public TextToSpeech textToSpeech;

    /**
     * Blocks on the platform Geocoder through geocodeAddress, so call it off the main thread.
     */
    public static AddressFormatter loadLocation(MapboxActivity activity, Location location) {
        return MapsActivityKt.geocodeAddress(activity, location);
    }

    public final AddressFormatter geocode(Location location) {
        return loadLocation(this, location);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityMapboxBinding.inflate(getLayoutInflater());
        setContentView(binding.root);
        mapView = binding.mapView;
        mapboxMap = mapView.getMapboxMap();
        locationViewModel = new ViewModelProvider(this).get(LocationViewModel.class);
        locationProviderClient = LocationServices.getFusedLocationProviderClient(this);
        // Asks for high accuracy every 5000 ms; checkLocationSettings builds its check from this
        // same request.
        locationRequest = new LocationRequest.Builder(Priority.PRIORITY_HIGH_ACCURACY, 5000L).build();
        locationCallback = new MapboxLocationCallback(this);
        // The engine starts up asynchronously, and showAddress stays silent until isTtsReady is
        // set.
        textToSpeech = new TextToSpeech(this, new InitListener(this, 3));
        binding.closeButton.setOnClickListener(new MapboxClickListener(this, 0));
        binding.cameraButton.setOnClickListener(new MapboxClickListener(this, 1));
        binding.markersButton.setOnClickListener(new MapboxClickListener(this, 2));
        locationViewModel.locations.observe(this, new FunctionObserver(0, new LocationResultHandler(this, 0)));
        mapboxMap.loadStyle("mapbox://styles/mapbox/streets-v12", new StyleLoadedListener(this, 0));
    }

    @Override
    protected void onResume() {
        super.onResume();
        paused = false;
        takenLocation = lastPhotoLocation();
        checkLocationSettings();
    }

    @Override
    protected void onPause() {
        // Set before updates are removed, so any check of paused from here on sees the screen as
        // away.
        paused = true;
        // Updates stop on every pause, and the settings check runs again on the next resume.
        locationProviderClient.removeLocationUpdates(locationCallback);
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        textToSpeech.shutdown();
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 is the one onFailure passes to startResolutionForResult. Only an accepted
        // dialog repeats the check; a declined one waits for the next resume.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            checkLocationSettings();
        }
    }

    private void checkLocationSettings() {
        LocationSettingsRequest request = new LocationSettingsRequest.Builder().addLocationRequest(locationRequest).build();
        // Success goes to LocationResultHandler kind 1 through SuccessDispatcher kind 2, and
        // failure comes back to onFailure below.
        LocationServices.getSettingsClient(this).checkLocationSettings(request)
                .addOnSuccessListener(new SuccessDispatcher(2, new LocationResultHandler(this, 1)))
                .addOnFailureListener(this);
    }

    /** Place of the newest photo, or defaultLocation when it has none. */
    private Location lastPhotoLocation() {
        // A null listing, from a directory that can't be read, is treated as having no photos.
        File[] files = MapsActivityKt.photoDirectory(this).listFiles(new MediaFileFilter(0));
        File newest = null;
        if (files != null) {
            for (File file : files) {
                // Only a strictly newer time wins, so among photos with the same time the first
                // one listed is kept. Only this newest photo is checked for a place: if it has
                // none, an older photo's place is not used.
                if (newest == null || file.lastModified() > newest.lastModified()) newest = file;
            }
        }
        // photoLatLong returns null for a photo without GPS tags or one that can't be read, and
        // both cases lead to defaultLocation.
        double[] latLong = newest == null ? null : MapsActivityKt.photoLatLong(newest);
        if (latLong == null) return defaultLocation;
        Location location = new Location("photo");
        location.setLatitude(latLong[0]);
        location.setLongitude(latLong[1]);
        return location;
    }

    /** One annotation manager per marker, so each click listener serves its own marker. */
    public final void addMarker(String address, Point point, int mode) {
        // Each marker gets its own manager, and every manager stays in annotationManagers.
        PointAnnotationManager manager = AnnotationPluginImplKt.getAnnotations(mapView).createPointAnnotationManager();
        annotationManagers.add(manager);
        // An empty address is shown as coordinates with six decimals. For example, latitude
        // 48.1371 and longitude 11.5754 give "48.137100, 11.575400".
        String text = address.isEmpty()
                ? LocationTextKt.toCoordinateString(point.latitude()) + ", " + LocationTextKt.toCoordinateString(point.longitude())
                : address;
        // mode indexes MARKERS, so it must be 0 to 5. Any other value throws
        // ArrayIndexOutOfBoundsException here, after the manager has already been created and
        // listed.
        PointAnnotationOptions options = new PointAnnotationOptions().withPoint(point)
                .withIconImage(BitmapFactory.decodeResource(getResources(), MARKERS[mode]))
                .withData(new JsonPrimitive(address));
        manager.create(options);
        manager.addClickListener(new AnnotationClickListener(address, this, text, options, manager, point, mode));
    }

    public final void moveCameraTo(Point point) {
        // Jumps without animation to zoom 14, centred on the point.
        mapboxMap.setCamera(new CameraOptions.Builder().center(point).zoom(14.0).build());
    }

    public final void showAddress(String address) {
        // Only speaks; nothing appears on screen. QUEUE_FLUSH cuts off any address still being
        // spoken, and nothing is said before the engine is ready.
        if (isTtsReady) {
            textToSpeech.speak(address, TextToSpeech.QUEUE_FLUSH, null, "address");
        }
    }

    public final void selectAnnotation(PointAnnotation annotation) {
        // String.valueOf gives the data in its quoted JSON form, and trimming the quote characters
        // leaves the address. For example, '"Main St 1"' becomes Main St 1.
        String text = StringsKt.trim(String.valueOf(annotation.getData()), '"');
        // The listener is replaced on each selection, so the save button acts on the most recently
        // selected annotation.
        binding.saveButton.setOnClickListener(new ActionClickListener(annotation, text, this));
        binding.saveButton.setVisibility(View.VISIBLE);
    }

    public final void onLocationSaved(String text) {
        // Hides the button again, so another selection is needed before the next save.
        binding.saveButton.setVisibility(View.GONE);
        Snackbar.make(binding.root, text, Snackbar.LENGTH_SHORT).show();
    }

    @Override
    public boolean onMapLongClick(Point point) {
        // Wraps the pressed point in a Location for the lookup coroutine, which also receives the
        // point itself.
        Location location = new Location("map");
        location.setLatitude(point.latitude());
        location.setLongitude(point.longitude());
        // Launched in the lifecycle scope, so a lookup still running when the activity is
        // destroyed is cancelled.
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                (scope, c) -> AddressLookupCoroutineKt.AddressLookupCoroutine(scope, point, this, location, c));
        // Returning true consumes the long press, so no other long-click listener on the map
        // receives it.
        return true;
    }

    @Override
    public void onFailure(final Exception ex) {
                Intrinsics.checkNotNullParameter(ex, "it");
                // Only two status codes are handled; any other status falls through with nothing
                // done.
                switch (((ApiException)ex).getStatusCode()) {
                    case LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE: {
                        Log.e("MapboxActivity", "Location settings are inadequate, and cannot be fixed here. Fix in Settings.");
                        break;
                    }
                    case LocationSettingsStatusCodes.RESOLUTION_REQUIRED: {
                        // Shows the system dialog for changing the location settings; its result
                        // comes back to onActivityResult with request code 1.
                        try {
                            ((ResolvableApiException)ex).startResolutionForResult(this, 1);
                        }
                        catch (IntentSender.SendIntentException ex2) {
                            Log.e("MapboxActivity", "PendingIntent unable to execute request.");
                            break;
                        }
                        break;
                    }
                }
    }
}
