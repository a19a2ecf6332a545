/*
 * ExifInterface subclass whose only constructor passes a null File upward.
 */
package app.location;

import androidx.exifinterface.media.ExifInterface;

import java.io.File;

public final class FallbackExifInterface extends ExifInterface {
    protected FallbackExifInterface() throws java.io.IOException {
        super((File) null);
    }
}
