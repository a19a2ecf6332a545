/*
 * Handles a click on a map point annotation. It shows the place text through the activity and
 * closes any open info window. It then adds a new window from the maps_window layout above the
 * marker, filled with the text and given a close button. Last, it moves the camera to the point,
 * selects the annotation unless mode is 0 to 4, and stores the annotation manager on the activity.
 */
package app.location;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import kotlin.jvm.internal.Intrinsics;
import com.dordero.location.MapboxActivity;
import com.dordero.location.R;
import com.mapbox.geojson.Point;
import com.mapbox.maps.MapView;
import com.mapbox.maps.ViewAnnotationAnchor;
import com.mapbox.maps.ViewAnnotationAnchorConfig;
import com.mapbox.maps.ViewAnnotationOptions;
import com.mapbox.maps.plugin.annotation.generated.OnPointAnnotationClickListener;
import com.mapbox.maps.plugin.annotation.generated.PointAnnotation;
import com.mapbox.maps.plugin.annotation.generated.PointAnnotationManager;
import com.mapbox.maps.plugin.annotation.generated.PointAnnotationOptions;
import com.mapbox.maps.viewannotation.ViewAnnotationManager;
import com.mapbox.maps.viewannotation.ViewAnnotationOptionsKtxKt;

import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;

public final class AnnotationClickListener implements OnPointAnnotationClickListener {
    /**
     * Only whether this is empty is read: empty shows text, otherwise the quoted data of options
     * is shown.
     */
    public final String address;
    public final MapboxActivity activity;
    public final PointAnnotationOptions options;
    public final PointAnnotationManager annotationManager;
    public final Point point;
    public final String text;
    /**
     * Compared against 0 to 4 to decide whether the clicked annotation is selected.
     */
    public final int mode;

    public AnnotationClickListener(String address, MapboxActivity activity, String text, PointAnnotationOptions options, PointAnnotationManager annotationManager, Point point, int mode) {
        this.address = address;
        this.activity = activity;
        this.text = text;
        this.options = options;
        this.annotationManager = annotationManager;
        this.point = point;
        this.mode = mode;
    }

    @Override
    public final boolean onAnnotationClick(PointAnnotation pointAnnotation) {
        Intrinsics.checkNotNullParameter(address, "$address");
        Intrinsics.checkNotNullParameter(activity, "this$0");
        Intrinsics.checkNotNullParameter(text, "$text");
        Intrinsics.checkNotNullParameter(options, "$pointAnnotationOptions");
        Intrinsics.checkNotNullParameter(point, "$point");
        Intrinsics.checkNotNullParameter(pointAnnotation, "it");
        // For example, with address "" the text is shown as is; otherwise data serialized as
        // "\"Home\"" is trimmed of its double quotes to Home.
        if (Intrinsics.areEqual(address, "")) {
            activity.showAddress(text);
        } else {
            activity.showAddress(StringsKt.trim(String.valueOf(options.getData()), '"'));
        }
        MapView mapView = activity.mapView;
        // With no map view, no manager exists, so no window is added and the text and button
        // lookups are skipped.
        ViewAnnotationManager viewAnnotationManager = null;
        if (mapView != null) {
            viewAnnotationManager = mapView.getViewAnnotationManager();
        }
        if (viewAnnotationManager != null) {
            // Clearing every view annotation first keeps at most one info window open at a time.
            viewAnnotationManager.removeAllViewAnnotations();
        }
        View annotationView;
        if (viewAnnotationManager != null) {
            // anchor the info window above the marker icon
            ViewAnnotationOptions.Builder builder = new ViewAnnotationOptions.Builder();
            ViewAnnotationOptionsKtxKt.geometry(builder, point);
            ViewAnnotationAnchorConfig.Builder anchorBuilder = new ViewAnnotationAnchorConfig.Builder();
            anchorBuilder.anchor(ViewAnnotationAnchor.BOTTOM);
            // The window is offset by the icon's height in pixels, e.g. a 96-pixel icon gives
            // offsetY 96; a marker without an icon bitmap makes checkNotNull throw a
            // NullPointerException.
            Bitmap iconImageBitmap = pointAnnotation.getIconImageBitmap();
            Integer iconHeight = iconImageBitmap != null ? Integer.valueOf(iconImageBitmap.getHeight()) : null;
            Intrinsics.checkNotNull(iconHeight);
            anchorBuilder.offsetY(iconHeight.intValue());
            Intrinsics.checkNotNullExpressionValue(builder.variableAnchors(CollectionsKt.listOf(anchorBuilder.build())),
                    "variableAnchors(listOf(V\u2026().apply(block).build()))");
            ViewAnnotationOptions viewAnnotationOptions = builder.build();
            Intrinsics.checkNotNullExpressionValue(viewAnnotationOptions, "Builder().apply(block).build()");
            annotationView = viewAnnotationManager.addViewAnnotation(R.layout.maps_window, viewAnnotationOptions);
        } else {
            annotationView = null;
        }
        TextView textView = annotationView != null ? (TextView) annotationView.findViewById(R.id.annotation) : null;
        if (textView != null) {
            textView.setText(text);
        }
        Button button = annotationView != null ? (Button) annotationView.findViewById(R.id.close_button) : null;
        if (button != null) {
            // The close button's listener is bound to the same manager that holds the window.
            button.setOnClickListener(new AnnotationClearListener(viewAnnotationManager, 1));
        }
        // The camera moves even when no window could be added.
        activity.moveCameraTo(point);
        // Modes 0 to 4 skip selection; any other mode selects the clicked annotation.
        if (!ArraysKt.contains(new int[]{0, 1, 2, 3, 4}, mode)) {
            activity.selectAnnotation(pointAnnotation);
        }
        // Records which manager owns the most recently clicked annotation.
        activity.annotationManager = annotationManager;
        // Returning false leaves the click unconsumed, so other click listeners registered on the
        // manager still run.
        return false;
    }
}
