package location.data;

import androidx.room.SharedSQLiteStatement;

/**
 * Removes every row; no parameters are bound.
 */
public final class DeleteAllLocationsStatement extends SharedSQLiteStatement {
    protected DeleteAllLocationsStatement() {
        super(null);
    }

    @Override
    public final String c() {
        return "DELETE FROM location_table";
    }
}
