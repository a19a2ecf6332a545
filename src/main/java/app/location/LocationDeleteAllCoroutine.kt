/*
 * Runs DeleteAllLocationsCallable through Room's coroutine executor with inTransaction true; the
 * cast throws unless the DAO is a LocationDaoImpl.
 */
package app.location

import androidx.room.CoroutinesRoom
import dao.LocationDaoImpl
import database.DeleteAllLocationsCallable

suspend fun LocationDeleteAllCoroutine(viewModel: LocationViewModel) {
    val dao = viewModel.repository.dao as LocationDaoImpl
    CoroutinesRoom.execute(dao.database, true, DeleteAllLocationsCallable(dao, 3))
}
