/*
 * Describes the navigation action from the gallery to the image screen, carrying one non-null
 * image path that becomes the destination's "path" argument.
 */
package app.location;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import kotlin.jvm.internal.Intrinsics;
import com.dordero.location.R;

public final class GalleryToImageDirections implements NavDirections {

    public final int actionId;
    public final String path;

    public GalleryToImageDirections(String path) {
        Intrinsics.checkNotNullParameter(path, "path");
        this.path = path;
        this.actionId = R.id.action_galleryFragment_to_imageFragment;
    }

    @Override
    public final int getActionId() {
        return this.actionId;
    }

    @Override
    public final Bundle getArguments() {
        // A new Bundle is built on each call, so a caller can change it without affecting this
        // object.
        Bundle bundle = new Bundle();
        bundle.putString("path", this.path);
        return bundle;
    }

    /**
     * Equality and hash use only path, since actionId is the same fixed action for every instance.
     */
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof GalleryToImageDirections)) {
            return false;
        }
        return Intrinsics.areEqual(this.path, ((GalleryToImageDirections) obj).path);
    }

    public final int hashCode() {
        return this.path.hashCode();
    }

    public final String toString() {
        return new StringBuilder("ActionGalleryFragmentToImageFragment(path=").append(this.path).append(')').toString();
    }
}
