/*
 * Turns a click into one of five actions chosen by kind, with the three Object fields cast to
 * different types in each branch. Kind 0 passes a gallery file's path to the adapter's item
 * callback. Kind 1 passes a timeline input to the adapter's submit callback. Kind 2 stores a
 * Mapbox point as a LocationEntity and swaps it for a marker. Kind 3 stores a map marker the same
 * way and recolours it. Any other kind hides a timeline input's keyboard. Both save branches build
 * the entity id from the hash of the place text, so equal texts give equal ids.
 */
package app.location;

import android.graphics.Bitmap;
import android.view.View;

import androidx.appcompat.app.AppCompatDialog;

import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.Marker;
import com.google.android.material.textfield.TextInputEditText;
import com.dordero.location.MapboxActivity;
import com.dordero.location.MapsActivity;
import com.dordero.location.TimelineActivity;
import com.mapbox.maps.plugin.annotation.generated.PointAnnotation;
import com.mapbox.maps.plugin.annotation.generated.PointAnnotationManager;

import java.io.File;

import location.data.LocationEntity;
import kotlin.jvm.internal.Intrinsics;

/**
 * One listener class serves every action, so the meaning of subject, host and extra depends on
 * kind; pass objects of the types that the matching branch casts to, or onClick throws
 * ClassCastException.
 */
public final class ActionClickListener implements View.OnClickListener {
    public final int kind;
    public final Object subject;
    public final Object host;
    public final Object extra;

    /**
     * General form: the caller picks kind and supplies the three objects in the order that branch
     * expects.
     */
    public ActionClickListener(int kind, Object subject, Object host, Object extra) {
        this.kind = kind;
        this.subject = subject;
        this.host = host;
        this.extra = extra;
    }

    /**
     * Shortcut for kind 2, which maps the Mapbox arguments onto subject, extra and host.
     */
    public ActionClickListener(PointAnnotation annotation, String text, MapboxActivity activity) {
        this.kind = 2;
        this.subject = annotation;
        this.extra = text;
        this.host = activity;
    }

    @Override
    public final void onClick(View view) {
        // kind: 0 open file, 1 search input, 2 save Mapbox point, 3 save map marker, else timeline input
        switch (kind) {
            case 0: {
                File item = (File) subject;
                GalleryAdapter adapter = (GalleryAdapter) host;
                String path = (String) extra;
                Intrinsics.checkNotNullParameter(item, "$item");
                Intrinsics.checkNotNullParameter(adapter, "this$0");
                Intrinsics.checkNotNullParameter(path, "$path");
                // A file that no longer exists on disk makes the click do nothing.
                if (item.exists()) {
                    adapter.onItemClick.invoke(path);
                    return;
                }
                return;
            }
            case 1: {
                TimelineAdapter adapter = (TimelineAdapter) subject;
                TextInputEditText editText = (TextInputEditText) host;
                AppCompatDialog dialog = (AppCompatDialog) extra;
                Intrinsics.checkNotNullParameter(adapter, "this$0");
                Intrinsics.checkNotNullParameter(dialog, "$builder");
                // Throws if the input view is null, before the callback or the dismiss runs.
                Intrinsics.checkNotNull(editText);
                adapter.onSubmit.invoke(editText);
                // The dialog closes only after the submit callback has returned.
                dialog.dismiss();
                return;
            }
            case 2: {
                PointAnnotation annotation = (PointAnnotation) subject;
                String text = (String) extra;
                MapboxActivity activity = (MapboxActivity) host;
                Intrinsics.checkNotNullParameter(annotation, "$annotation");
                Intrinsics.checkNotNullParameter(text, "$text");
                Intrinsics.checkNotNullParameter(activity, "this$0");
                long currentTimeMillis = System.currentTimeMillis();
                double longitude = annotation.getPoint().longitude();
                double latitude = annotation.getPoint().latitude();
                // The id is the decimal hash of the text, so "ab" gives 97*31+98 = 3105 and id
                // "3105"; saving the same text again yields the same id.
                String uniqueId = String.valueOf(text.hashCode());
                LocationEntity locationEntity = new LocationEntity(uniqueId, currentTimeMillis, text, latitude, longitude, 0);
                LocationViewModel locationViewModel = activity.locationViewModel;
                // With no view model this throws before anything is saved, and the temporary point
                // stays on the map.
                if (locationViewModel == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("locationViewModel");
                    throw null;
                }
                locationViewModel.saveLocation(locationEntity);
                PointAnnotationManager annotationManager = activity.annotationManager;
                // The temporary annotation is removed when a manager exists; the marker below is
                // still added if it does not.
                if (annotationManager != null) {
                    annotationManager.delete(annotation);
                }
                // Re-adds the same point as a saved marker, then tells the activity the save is
                // done.
                activity.addMarker(text, annotation.getPoint(), 0);
                activity.onLocationSaved(text);
                return;
            }
            case 3: {
                Marker marker = (Marker) subject;
                MapsActivity activity = (MapsActivity) host;
                Bitmap bitmap = (Bitmap) extra;
                Intrinsics.checkNotNullParameter(marker, "$marker");
                Intrinsics.checkNotNullParameter(activity, "this$0");
                long currentTimeMillis = System.currentTimeMillis();
                double latitude = marker.getPosition().latitude;
                double longitude = marker.getPosition().longitude;
                // Only the "blue" tag keeps the snippet as the saved text; every other tag saves
                // an empty text.
                if (Intrinsics.areEqual(marker.getTag(), "blue")) {
                    String snippet = marker.getSnippet();
                    // A null snippet becomes "", whose hash is 0, so the id is "0".
                    if (snippet == null) {
                        snippet = "";
                    }
                    LocationEntity locationEntity = new LocationEntity(String.valueOf(snippet.hashCode()), currentTimeMillis, snippet, latitude, longitude, 0);
                    LocationViewModel locationViewModel = activity.locationViewModel;
                    if (locationViewModel != null) {
                        locationViewModel.saveLocation(locationEntity);
                        // Tag and icon change only after the save call, so a marker whose save
                        // threw keeps its old look.
                        marker.setTag("red");
                        marker.setIcon(BitmapDescriptorFactory.fromBitmap(bitmap));
                        return;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("locationViewModel");
                    throw null;
                }
                String snippet = marker.getSnippet();
                // The id still comes from the snippet's hash, but the stored text is empty.
                LocationEntity locationEntity = new LocationEntity(String.valueOf(snippet != null ? Integer.valueOf(snippet.hashCode()) : null), currentTimeMillis, "", latitude, longitude, 0);
                LocationViewModel locationViewModel = activity.locationViewModel;
                if (locationViewModel != null) {
                    locationViewModel.saveLocation(locationEntity);
                    marker.setTag("red");
                    marker.setIcon(BitmapDescriptorFactory.fromBitmap(bitmap));
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("locationViewModel");
                throw null;
            }
            default: {
                // Fallback for any kind other than 0 to 3: subject must be a TimelineActivity
                // here.
                TimelineActivity activity = (TimelineActivity) subject;
                TextInputEditText editText = (TextInputEditText) host;
                AppCompatDialog dialog = (AppCompatDialog) extra;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                Intrinsics.checkNotNullParameter(dialog, "$builder");
                Intrinsics.checkNotNull(editText);
                // The keyboard is hidden before the dialog closes.
                activity.hideKeyboard(editText);
                dialog.dismiss();
                return;
            }
        }
    }
}
