/*
 * Writes a location entity via LocationWriteCallable inside a Room transaction; the cast throws
 * unless the DAO is a LocationDaoImpl.
 */
package app.location

import androidx.room.CoroutinesRoom
import dao.LocationDaoImpl
import location.data.LocationEntity
import location.data.LocationWriteCallable

suspend fun LocationUpdateCoroutine(viewModel: LocationViewModel, location: LocationEntity) {
    val dao = viewModel.repository.dao as LocationDaoImpl
    CoroutinesRoom.execute(dao.database, true, LocationWriteCallable(dao, location, 2))
}
