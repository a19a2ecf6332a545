/*
 * Waits 100 ms, then looks at the first child fragment of the camera host. If it is
 * CameraFragment, it starts navigation to the gallery in a coroutine that runs only while the
 * activity is resumed.
 */
package app.location

import androidx.lifecycle.lifecycleScope
import androidx.navigation.ActionOnlyNavDirections
import com.dordero.location.CameraActivity
import com.dordero.location.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

class CameraNavigationCoroutine(private val activity: CameraActivity) {
    suspend fun run() {
        delay(100L)
        val host = activity.supportFragmentManager.findFragmentById(R.id.camera_host_fragment)
        val current = host?.childFragmentManager?.fragments?.get(0)
        // The match is on the exact class name string, so a subclass of CameraFragment would not
        // trigger navigation.
        if (current != null && current.javaClass.name == "com.dordero.location.CameraFragment") {
            val action = ActionOnlyNavDirections(R.id.action_cameraFragment_to_galleryFragment)
            activity.lifecycleScope.launchWhenResumed(NavigateCoroutine(activity, action, null) as suspend CoroutineScope.() -> Unit)
        }
    }
}
