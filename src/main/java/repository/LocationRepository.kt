package repository

import androidx.lifecycle.LiveData
import location.data.LocationDao
import location.data.LocationEntity

/** Saved places: the live list and the insert, over the DAO. */
class LocationRepository(@JvmField val dao: LocationDao) {
    @JvmField
    val allLocations: LiveData<List<LocationEntity>> = dao.getAll()

    suspend fun insert(location: LocationEntity) {
        dao.insert(location)
    }
}
