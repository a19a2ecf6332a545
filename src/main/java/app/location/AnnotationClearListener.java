/*
 * Click handler that removes every view annotation held by the given Mapbox ViewAnnotationManager.
 * The variant chosen at construction picks a branch, and every branch makes the same removal call.
 */
package app.location;

import android.view.View;

import com.mapbox.maps.viewannotation.ViewAnnotationManager;

public final class AnnotationClearListener implements View.OnClickListener {

    /**
     * Branch selector set by whoever creates the listener; 0 and any other value end in the same
     * call.
     */
    public final int variant;

    public final ViewAnnotationManager annotationManager;

    public AnnotationClearListener(ViewAnnotationManager annotationManager, int variant) {
        this.variant = variant;
        this.annotationManager = annotationManager;
    }

    @Override
    public final void onClick(View view) {
        switch (this.variant) {
            case 0:
                this.annotationManager.removeAllViewAnnotations();
                return;
            default:
                this.annotationManager.removeAllViewAnnotations();
                return;
        }
    }
}
