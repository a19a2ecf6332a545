/*
 * Finishes setting up a MapboxActivity once the map style has loaded, for kind 0. It configures
 * the location puck and scrolling and registers the activity's indicator position listener. It
 * sets the map language from the device's first locale and wires the long-click, photo and style
 * handlers. Then it launches the activity's start coroutine on the main thread and marks the map
 * ready. A missing map view, map or binding throws, leaving the settings made before that point in
 * place.
 */
package app.location;

import kotlin.jvm.internal.Intrinsics;
import com.dordero.location.MapboxActivity;
import databinding.ActivityMapboxBinding;
import com.mapbox.bindgen.Value;
import com.mapbox.common.SettingsService;
import com.mapbox.common.SettingsServiceFactory;
import com.mapbox.maps.MapView;
import com.mapbox.maps.MapboxMap;
import com.mapbox.maps.Style;
import com.mapbox.maps.plugin.gestures.GesturesUtils;
import com.mapbox.maps.plugin.locationcomponent.LocationComponentUtils;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.JobKt;

/**
 * Kind 0 sets up MapboxActivity once its style is loaded.
 */
public final class StyleLoadedListener implements Style.OnStyleLoaded {
    /**
     * Only kind 0 does anything; any other kind ignores the loaded style.
     */
    public final int kind;
    public final Object target;

    public StyleLoadedListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onStyleLoaded(Style style) {
        switch (this.kind) {
            case 0:
                MapboxActivity mapboxActivity = (MapboxActivity) this.target;
                Intrinsics.checkNotNullParameter(mapboxActivity, "this$0");
                Intrinsics.checkNotNullParameter(style, "it");
                MapView mapView = mapboxActivity.mapView;
                // Each read of mapView is checked, so a view cleared before the style loads makes
                // checkNotNull throw a NullPointerException.
                Intrinsics.checkNotNull(mapView);
                LocationComponentUtils.getLocationComponent(mapView).updateSettings(LocationSettingsUpdater.INSTANCE);
                MapView mapView2 = mapboxActivity.mapView;
                Intrinsics.checkNotNull(mapView2);
                GesturesUtils.getGestures(mapView2).setScrollEnabled(true);
                MapView mapView3 = mapboxActivity.mapView;
                Intrinsics.checkNotNull(mapView3);
                // From here the activity's indicatorPositionListener gets the puck's position
                // updates.
                LocationComponentUtils.getLocationComponent(mapView3).addOnIndicatorPositionChangedListener(mapboxActivity.indicatorPositionListener);
                // The lazy value is read two lines below, so the settings service is fetched on
                // every style load.
                Lazy settingsService = LazyKt.lazy(SettingsServiceFactory::getInstance);
                // The first locale of the current configuration, as a language tag such as en-US,
                // becomes the map's language setting.
                String languageTag = mapboxActivity.getResources().getConfiguration().getLocales().get(0).toLanguageTag();
                Object value = settingsService.getValue();
                Intrinsics.checkNotNullExpressionValue(value, "getValue(...)");
                ((SettingsService) value).set("com.mapbox.common.i18n.language", new Value(languageTag));
                MapboxMap mapboxMap = mapboxActivity.mapboxMap;
                if (mapboxMap != null) {
                    // Long presses on the map are sent to the activity itself.
                    GesturesUtils.addOnMapLongClickListener(mapboxMap, mapboxActivity);
                    ActivityMapboxBinding binding = mapboxActivity.binding;
                    if (binding != null) {
                        binding.photoButton.setOnClickListener(new MapboxClickListener(mapboxActivity, 3));
                        ActivityMapboxBinding binding2 = mapboxActivity.binding;
                        if (binding2 != null) {
                            binding2.styleButton.setOnClickListener(new MapboxClickListener(mapboxActivity, 4));
                            // The scope is built from a new Job with no parent and uses the main
                            // dispatcher, so the start coroutine runs on the main thread.
                            Job job = JobKt.Job(null);
                            BuildersKt.launch(CoroutineScopeKt.CoroutineScope(job.plus(Dispatchers.getMain())), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, c) -> MapboxStartCoroutineKt.MapboxStartCoroutine(mapboxActivity, c));
                            // isMapReady is set only after every listener is in place; a missing
                            // map or binding throws before this line.
                            mapboxActivity.isMapReady = true;
                            return;
                        }
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // When this throws, the location, gesture and language settings above have already
                // been applied.
                Intrinsics.throwUninitializedPropertyAccessException("mapboxMap");
                throw null;
        }
    }
}
