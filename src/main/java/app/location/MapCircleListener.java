/*
 * Serves MapsActivity as two callbacks: a failure listener for a location settings check and a
 * click listener for the circles on its map. A failed check either starts the system resolution
 * dialog or logs why it cannot. A circle click finds that circle's position in the activity's
 * circle list and uses the same index into mediaList to show the matching file. The two lists must
 * therefore stay aligned element for element.
 */
package app.location;

import android.content.IntentSender;
import android.util.Log;
import android.widget.ImageView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.location.LocationSettingsStatusCodes;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Circle;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.snackbar.Snackbar;
import kotlin.jvm.internal.Intrinsics;
import com.dordero.location.MapsActivity;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.io.File;
import java.util.List;

import kotlin.collections.CollectionsKt;

public final class MapCircleListener implements OnFailureListener, GoogleMap.OnCircleClickListener {
    public final MapsActivity activity;

    @Override
    public final void onFailure(Exception exc) {
        MapsActivity mapsActivity = this.activity;
        Intrinsics.checkNotNullParameter(mapsActivity, "this$0");
        Intrinsics.checkNotNullParameter(exc, "it");
        // The cast assumes the task failed with an ApiException; any other exception type throws
        // ClassCastException here.
        int statusCode = ((ApiException) exc).getStatusCode();
        // RESOLUTION_REQUIRED means the user can fix the settings through a dialog;
        // SETTINGS_CHANGE_UNAVAILABLE cannot be fixed here; any other code is ignored.
        if (statusCode != LocationSettingsStatusCodes.RESOLUTION_REQUIRED) {
            if (statusCode != LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE) {
                return;
            }
            Log.e("MapsActivity", "Location settings are inadequate, and cannot be fixed here. Fix in Settings.");
            return;
        }
        try {
            ((ResolvableApiException) exc).startResolutionForResult(mapsActivity, 1);
        } catch (IntentSender.SendIntentException unused) {
            Log.e("MapsActivity", "PendingIntent unable to execute request.");
        }
    }

    @Override
    public final void onCircleClick(Circle circle) {
        String name;
        MapsActivity mapsActivity = this.activity;
        Intrinsics.checkNotNullParameter(mapsActivity, "this$0");
        Intrinsics.checkNotNullParameter(circle, "it");
        int index = 0;
        // The loop keeps scanning after a match, so a circle listed twice is handled once per
        // occurrence, and the last occurrence decides what is shown.
        for (Circle listed : mapsActivity.circles) {
            int nextIndex = index + 1;
            // Guards against the counter wrapping past Integer.MAX_VALUE into negative values.
            if (index < 0) {
                CollectionsKt.throwIndexOverflow();
                throw null;
            }
            if (Intrinsics.areEqual(circle, listed)) {
                ImageView imageView = mapsActivity.imageView;
                if (imageView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("imageView");
                    throw null;
                }
                imageView.bringToFront();
                List list = mapsActivity.mediaList;
                if (list == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mediaList");
                    throw null;
                }
                // If mediaList is shorter than circles, get throws IndexOutOfBoundsException; for
                // example, the third circle (index 2) needs at least three files.
                File file = (File) list.get(index);
                ((FileViewModel) mapsActivity.viewModel.getValue()).file = file;
                // Picasso loads the file asynchronously, scaling it to fill 481 by 640 pixels and
                // cropping around the center.
                RequestCreator requestCreatorResize = Picasso.get().load(file).centerCrop().resize(481, 640);
                ImageView imageView2 = mapsActivity.imageView;
                if (imageView2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("imageView");
                    throw null;
                }
                requestCreatorResize.into(imageView2);
                List list2 = mapsActivity.mediaList;
                if (list2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mediaList");
                    throw null;
                }
                // The snackbar shows only the file's name, not its full path.
                name = ((File) list2.get(index)).getName();
                CoordinatorLayout coordinatorLayout = mapsActivity.mainLayout;
                if (coordinatorLayout == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mainLayout");
                    throw null;
                }
                // The bar is anchored to the fab so the button does not cover it.
                Snackbar snackbar = Snackbar.make(coordinatorLayout, name, Snackbar.LENGTH_SHORT);
                FloatingActionButton floatingActionButton = mapsActivity.fab;
                if (floatingActionButton == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("fab");
                    throw null;
                }
                snackbar.setAnchorView(floatingActionButton);
                snackbar.show();
            }
            index = nextIndex;
        }
    }

    public MapCircleListener(MapsActivity mapsActivity) {
        this.activity = mapsActivity;
    }
}
