/*
 * Implements LocationDao over a RoomDatabase. getAll maps location_table rows into LocationEntity
 * objects inside LiveData that Room's invalidation tracker recomputes, and insert hands the write
 * to a LocationWriteCallable run by CoroutinesRoom. The adapters and the delete statement are
 * public fields, so callables such as DeleteAllLocationsCallable reach them together with the
 * database.
 */
package dao

import androidx.lifecycle.LiveData
import androidx.room.CoroutinesRoom
import androidx.room.RoomDatabase
import location.data.DeleteAllLocationsStatement
import location.data.LocationDao
import location.data.LocationDeleteUpdateAdapter
import location.data.LocationEntity
import location.data.LocationInsertAdapter
import location.data.LocationWriteCallable
import java.util.concurrent.Callable

/** The one DAO implementation, shaped like room-compiler output. */
class LocationDaoImpl(@JvmField val database: RoomDatabase) : LocationDao {
    @JvmField val insertionAdapter = LocationInsertAdapter(database)
    @JvmField val deletionAdapter = LocationDeleteUpdateAdapter(database, 0)
    @JvmField val updateAdapter = LocationDeleteUpdateAdapter(database, 1)
    @JvmField val deleteAllStatement = DeleteAllLocationsStatement(database)

    override fun getAll(): LiveData<List<LocationEntity>> =
        database.invalidationTracker.createLiveData(arrayOf("location_table"), false, Callable {
            // Newest first; use closes the cursor even if mapping throws.
            database.query("SELECT * FROM location_table ORDER BY datetime DESC", null).use { cursor ->
                val id = cursor.getColumnIndexOrThrow("locationId")
                val datetime = cursor.getColumnIndexOrThrow("datetime")
                val address = cursor.getColumnIndexOrThrow("address")
                val latitude = cursor.getColumnIndexOrThrow("latitude")
                val longitude = cursor.getColumnIndexOrThrow("longitude")
                val color = cursor.getColumnIndexOrThrow("color")
                // Presized from the row count; an empty table yields an empty list, not null.
                val result = ArrayList<LocationEntity>(cursor.count)
                while (cursor.moveToNext()) {
                    result.add(
                        LocationEntity(
                            cursor.getString(id), cursor.getLong(datetime), cursor.getString(address),
                            cursor.getDouble(latitude), cursor.getDouble(longitude),
                            if (cursor.isNull(color)) null else cursor.getInt(color)
                        )
                    )
                }
                result
            }
        })

    override suspend fun insert(location: LocationEntity) {
        // true runs the callable in a transaction on Room's transaction executor, off the caller's
        // thread.
        CoroutinesRoom.execute(database, true, LocationWriteCallable(this, location, 0))
    }
}
