package app.location

import androidx.room.CoroutinesRoom
import dao.LocationDaoImpl
import location.data.LocationEntity
import location.data.LocationWriteCallable

class LocationDeleteCoroutine(private val owner: LocationViewModel, private val entry: LocationEntity) {
    /**
     * Suspends until Room finishes the write inside a transaction.
     */
    suspend fun run() {
        // Deletes the entry through Room on the repository's DAO
        val dao = owner.repository.dao as LocationDaoImpl
        // Write flag 1 (delete) is passed to the callable along with the entry.
        CoroutinesRoom.execute(dao.database, true, LocationWriteCallable(dao, entry, 1))
    }
}
