/*
 * Navigation arguments for an image screen that carry one path string. fromBundle rebuilds them
 * from a Bundle, and equality, hashing and the text form depend only on that path.
 */
package app.location;

import android.os.Bundle;

import androidx.navigation.NavArgs;
import kotlin.jvm.internal.Intrinsics;

public final class ImageFragmentArgs implements NavArgs {

    public final String path;

    public ImageFragmentArgs(String path) {
        this.path = path;
    }

    public static final ImageFragmentArgs fromBundle(Bundle bundle) {
        String path;
        Intrinsics.checkNotNullParameter(bundle, "bundle");
        // Sets the class loader before any read so the bundle can unmarshal what it holds.
        bundle.setClassLoader(ImageFragmentArgs.class.getClassLoader());
        // A missing key gives an empty path, but a key that is present and mapped to null throws
        // IllegalArgumentException.
        if (bundle.containsKey("path")) {
            path = bundle.getString("path");
            if (path == null) {
                throw new IllegalArgumentException("Argument \"path\" is marked as non-null but was passed a null value.");
            }
        } else {
            path = "";
        }
        return new ImageFragmentArgs(path);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ImageFragmentArgs)) {
            return false;
        }
        // Two instances are equal exactly when their path strings are equal, which matches
        // hashCode.
        return Intrinsics.areEqual(this.path, ((ImageFragmentArgs) obj).path);
    }

    @Override
    public final int hashCode() {
        return this.path.hashCode();
    }

    @Override
    public final String toString() {
        return new StringBuilder("ImageFragmentArgs(path=").append(this.path).append(')').toString();
    }
}
