package location.data

import androidx.lifecycle.LiveData

/** The DAO of location_table; dao.LocationDaoImpl implements it. */
interface LocationDao {
    /**
     * Emits the current list and again after each change.
     */
    fun getAll(): LiveData<List<LocationEntity>>

    /**
     * Must be called from a coroutine; the write runs off the main thread.
     */
    suspend fun insert(location: LocationEntity)
}
