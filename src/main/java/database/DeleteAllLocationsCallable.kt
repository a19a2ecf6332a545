/*
 * Deletes all rows through the DAO's shared delete-all statement inside one transaction. The
 * finally block ends the transaction, which rolls back unless marked successful, and returns the
 * statement for reuse even when the delete throws.
 */
package database

import dao.LocationDaoImpl
import java.util.concurrent.Callable

/** Kind 3 deletes every saved place in one transaction. */
class DeleteAllLocationsCallable(private val dao: LocationDaoImpl, private val kind: Int) : Callable<Unit> {
    override fun call() {
        val statement = dao.deleteAllStatement.acquire()
        dao.database.beginTransaction()
        try {
            statement.executeUpdateDelete()
            dao.database.setTransactionSuccessful()
        } finally {
            dao.database.endTransaction()
            dao.deleteAllStatement.release(statement)
        }
    }
}
