package adapter

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.dordero.location.LocationService

/** Screen turned on: the service runs a new location cycle ("update_screen"). */
class ScreenOnReceiver(private val service: LocationService) : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        // Context and intent are ignored, so every broadcast delivered here starts updates.
        service.startLocationUpdates()
    }
}
