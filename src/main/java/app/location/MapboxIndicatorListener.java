/*
 * Follows the location indicator on a Mapbox map. For variant 0, each new indicator point becomes
 * the camera centre and also the gestures' focal point, so pinch and rotate gestures pivot around
 * that position. Other variants ignore the update.
 */
package app.location;

import com.dordero.location.MapboxActivity;
import com.mapbox.geojson.Point;
import com.mapbox.maps.CameraOptions;
import com.mapbox.maps.MapView;
import com.mapbox.maps.MapboxMap;
import com.mapbox.maps.plugin.gestures.GesturesUtils;
import com.mapbox.maps.plugin.gestures.generated.GesturesSettingsInterface;
import com.mapbox.maps.plugin.locationcomponent.OnIndicatorPositionChangedListener;
import kotlin.jvm.internal.Intrinsics;

/**
 * Indicator listener: variant 0 recentres a MapboxActivity.
 */
public final class MapboxIndicatorListener implements OnIndicatorPositionChangedListener {

    public final int variant;

    /**
     * Untyped owner. For variant 0 it must be a MapboxActivity, or the cast below throws
     * ClassCastException.
     */
    public final Object target;

    public MapboxIndicatorListener(Object target, int variant) {
        this.variant = variant;
        this.target = target;
    }

    @Override
    public final void onIndicatorPositionChanged(Point point) {
        switch (this.variant) {
            case 0:
                MapboxActivity mapboxActivity = (MapboxActivity) this.target;
                Intrinsics.checkNotNullParameter(mapboxActivity, "this$0");
                Intrinsics.checkNotNullParameter(point, "it");
                // The activity's mapView must be set before indicator updates arrive; if it is
                // null, the check throws a NullPointerException.
                MapView mapView = mapboxActivity.mapView;
                Intrinsics.checkNotNull(mapView);
                MapboxMap mapboxMapDeprecated = mapView.getMapboxMapDeprecated();
                CameraOptions cameraOptionsBuild = new CameraOptions.Builder().center(point).build();
                Intrinsics.checkNotNullExpressionValue(cameraOptionsBuild, "build(...)");
                mapboxMapDeprecated.setCamera(cameraOptionsBuild);
                MapView mapView2 = mapboxActivity.mapView;
                Intrinsics.checkNotNull(mapView2);
                GesturesSettingsInterface gestures = GesturesUtils.getGestures(mapView2);
                MapView mapView3 = mapboxActivity.mapView;
                Intrinsics.checkNotNull(mapView3);
                // The focal point is computed after the camera move, so pixelForCoordinate gives
                // the point's new screen position.
                gestures.setFocalPoint(mapView3.getMapboxMapDeprecated().pixelForCoordinate(point));
                return;
        }
    }
}
