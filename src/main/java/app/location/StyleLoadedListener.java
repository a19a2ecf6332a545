package app.location;

import android.location.Location;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.common.collect.x_2;
import com.google.common.collect.y;
import com.dordero.location.MapboxActivity;
import com.mapbox.bindgen.Value;
import com.mapbox.common.SettingsService;
import com.mapbox.maps.MapController;
import com.mapbox.maps.MapView;
import com.mapbox.maps.MapboxMap;
import com.mapbox.maps.Style;
import com.mapbox.maps.plugin.MapDelegateProviderImpl;
import com.mapbox.maps.plugin.gestures.GesturesUtils;
import com.mapbox.maps.plugin.locationcomponent.LocationComponentUtils;

/**
 * Kind 0 sets up MapboxActivity once its style is loaded; the other kinds pass the style on to map
 * internals.
 */
public final class StyleLoadedListener implements Style.OnStyleLoaded {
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
                Location location = MapboxActivity.lastLocation;
                x_2.h(mapboxActivity, "this$0");
                x_2.h(style, "it");
                MapView mapView = mapboxActivity.mapView;
                x_2.e(mapView);
                // Location puck settings are applied only after the style exists, because they
                // depend on style layers.
                LocationComponentUtils.getLocationComponent(mapView).updateSettings(LocationSettingsUpdater.INSTANCE);
                MapView mapView2 = mapboxActivity.mapView;
                x_2.e(mapView2);
                GesturesUtils.getGestures(mapView2).setScrollEnabled(true);
                MapView mapView3 = mapboxActivity.mapView;
                x_2.e(mapView3);
                LocationComponentUtils.getLocationComponent(mapView3).addOnIndicatorPositionChangedListener(mapboxActivity.indicatorPositionListener);
                j6.m_2 settingsService = x_2.t(p0.d.g);
                // Map labels follow the first locale in the device configuration.
                String languageTag = mapboxActivity.getResources().getConfiguration().getLocales().get(0).toLanguageTag();
                Object value = settingsService.getValue();
                x_2.g(value, "getValue(...)");
                ((SettingsService) value).set("com.mapbox.common.i18n.language", new Value(languageTag));
                MapboxMap mapboxMap = mapboxActivity.mapboxMap;
                if (mapboxMap != null) {
                    GesturesUtils.addOnMapLongClickListener(mapboxMap, mapboxActivity);
                    android.support.v4.media.m_2 binding = mapboxActivity.binding;
                    if (binding != null) {
                        ((FloatingActionButton) binding.h).setOnClickListener(new MapboxButtonListener(mapboxActivity, 3));
                        android.support.v4.media.m_2 binding2 = mapboxActivity.binding;
                        if (binding2 != null) {
                            ((FloatingActionButton) binding2.i).setOnClickListener(new MapboxButtonListener(mapboxActivity, 4));
                            h7.p1_2 job = q0.k_2.d();
                            n7.d defaultDispatcher = h7.n0_2.a;
                            // Start-up work is launched on the main dispatcher with a fresh job,
                            // so it is not bound to the activity lifecycle.
                            y.s0(q0.k_2.b(job.plus(m7.w_2.a)), null, 0, new MapboxStartCoroutine(mapboxActivity, (n6.g) null), 3);
                            // styleReady is set only after every listener is in place; a missing
                            // map or binding throws before this line.
                            mapboxActivity.styleReady = true;
                            return;
                        }
                        x_2.D("binding");
                        throw null;
                    }
                    x_2.D("binding");
                    throw null;
                }
                x_2.D("mapboxMap");
                throw null;
            case 1:
                MapController.b((MapController) this.target, style);
                return;
            case 2:
                MapboxMap.i((MapboxMap) this.target, style);
                return;
            default:
                MapDelegateProviderImpl.a((w6.l_2) this.target, style);
                return;
        }
    }
}
