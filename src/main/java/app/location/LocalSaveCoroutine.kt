package app.location

import androidx.room.CoroutinesRoom
import androidx.room.RoomDatabase
import location.data.DataSourceHolder
import location.data.LocationEntity
import location.data.LocationWriteCallable
import storage.LocationDaoImpl

class LocalSaveCoroutine(private val owner: LocationViewModel, private val entry: LocationEntity) {
    suspend fun run() {
        // Writes the entry through Room on the repository's DAO
        val dao = owner.repository.dao as DataSourceHolder as LocationDaoImpl
        // Write flag 1 is passed to the callable along with the entry.
        CoroutinesRoom.a(dao.database as RoomDatabase, LocationWriteCallable(dao, entry, 1))
    }
}
