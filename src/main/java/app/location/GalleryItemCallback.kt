package app.location

import androidx.lifecycle.lifecycleScope
import com.dordero.location.GalleryFragment
import com.google.android.material.snackbar.Snackbar
import kotlinx.coroutines.CoroutineScope
import java.io.File

/** Gallery row actions: kind 0 (long press) names the photo, kind 1 (tap) opens its path in the viewer. */
class GalleryItemCallback(private val fragment: GalleryFragment, private val kind: Int) : (Any?) -> Unit {
    override fun invoke(item: Any?) {
        when (kind) {
            // The cast throws ClassCastException unless kind 0 gets a File, and other kinds are
            // given a String.
            0 -> Snackbar.make(fragment.requireView(), (item as File).name, Snackbar.LENGTH_SHORT).show()
            else -> fragment.lifecycleScope.launchWhenStarted(
                GalleryNavigation(fragment, GalleryToImageDirections(item as String), null) as suspend CoroutineScope.() -> Unit
            )
        }
    }
}
