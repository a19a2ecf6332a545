/*
 * Binds the map screen's layout: inflate builds the view tree without a parent, and the private
 * constructor looks up the map view and six buttons by id and exposes them as final fields.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import com.dordero.location.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.mapbox.maps.MapView;

/** View binding of layout/activity_mapbox.xml. */
public final class ActivityMapboxBinding {
    public final View root;
    public final MapView mapView;
    public final Button closeButton;
    public final Button cameraButton;
    public final Button markersButton;
    public final Button saveButton;
    public final FloatingActionButton photoButton;
    public final FloatingActionButton styleButton;

    private ActivityMapboxBinding(View root) {
        this.root = root;
        // An id missing from the layout leaves its field null instead of failing here.
        this.mapView = root.findViewById(R.id.map_view);
        this.closeButton = root.findViewById(R.id.close_button);
        this.cameraButton = root.findViewById(R.id.camera_button);
        this.markersButton = root.findViewById(R.id.markers_button);
        this.saveButton = root.findViewById(R.id.save_button);
        this.photoButton = root.findViewById(R.id.photo_button);
        this.styleButton = root.findViewById(R.id.style_button);
    }

    public static ActivityMapboxBinding inflate(LayoutInflater inflater) {
        // With a null parent and attachToParent false, the root gets no layout params from a
        // container; the caller attaches it, for example through setContentView.
        return new ActivityMapboxBinding(inflater.inflate(R.layout.activity_mapbox, null, false));
    }
}
