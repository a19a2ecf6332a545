/*
 * Launches location tracking in the activity's lifecycleScope without waiting for it, so the
 * tracking ends when that lifecycle is destroyed.
 */
package app.location

import androidx.lifecycle.lifecycleScope
import com.dordero.location.MapboxActivity
import kotlinx.coroutines.launch

suspend fun MapboxStartCoroutine(activity: MapboxActivity) {
    activity.lifecycleScope.launch {
        LocationTrackingCoroutine(activity).invoke(this)
    }
}
