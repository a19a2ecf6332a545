/*
 * Inserts one location entry through the service's repository and suspends until the insert
 * returns.
 */
package app.location

import com.dordero.location.LocationService
import location.data.LocationEntity

class LocationSyncCoroutine(private val service: LocationService, private val entry: LocationEntity) {
    suspend fun run() {
        service.locationRepository.insert(entry)
    }
}
