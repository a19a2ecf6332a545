/*
 * Supplies Room with a reusable shared statement that removes every row from the location table.
 */
package location.data;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class DeleteAllLocationsStatement extends SharedSQLiteStatement {
    public DeleteAllLocationsStatement(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM location_table";
    }
}
