package app.location

import androidx.exifinterface.media.ExifInterface
import com.dordero.location.CameraActivity
import com.dordero.location.CameraFragment
import kotlinx.coroutines.CoroutineScope
import java.io.File

/** Tags a saved photo with the camera screen's last fix, so the maps can place it. */
class SavedPhotoCoroutine(private val file: File, private val fragment: CameraFragment) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // A detached fragment or a different host activity returns without tagging.
        val location = (fragment.activity as? CameraActivity)?.lastLocation ?: return
        // ZERO_LOCATION means no fix has arrived yet.
        if (location === CameraActivity.ZERO_LOCATION) return
        // Reading or saving the file can throw IOException, which reaches the launching coroutine.
        val exif = ExifInterface(file)
        exif.setLatLong(location.latitude, location.longitude)
        // Rewrites the photo file in place.
        exif.saveAttributes()
    }
}
