/*
 * ExifInterface subclass whose protected constructor passes a null File to its superclass.
 */
package app.location;

import androidx.exifinterface.media.ExifInterface;

import java.io.File;

public final class EmptyExifInterface extends ExifInterface {
    protected EmptyExifInterface() throws java.io.IOException {
        super((File) null);
    }
}
