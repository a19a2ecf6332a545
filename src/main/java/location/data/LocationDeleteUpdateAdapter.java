/*
 * Gives Room either a delete-by-id or a full-row update statement for a LocationEntity, chosen by
 * the mode fixed at construction. createQuery supplies the SQL, and bind fills its placeholders
 * through bindEntity, which follows the same mode so the bound positions match the query.
 */
package location.data;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class LocationDeleteUpdateAdapter extends EntityDeletionOrUpdateAdapter<LocationEntity> {
    // 0 deletes a row by its id, any other value updates every column of the row.
    public final int mode;

    public LocationDeleteUpdateAdapter(RoomDatabase database, int mode) {
        super(database);
        this.mode = mode;
    }

    @Override
    public final String createQuery() {
        switch (mode) {
            case 0:
                return "DELETE FROM `location_table` WHERE `locationId` = ?";
            default:
                // OR ABORT makes a constraint conflict fail the statement instead of replacing
                // rows.
                return "UPDATE OR ABORT `location_table` SET `locationId` = ?,`datetime` = ?,`address` = ?,`latitude` = ?,`longitude` = ?,`color` = ? WHERE `locationId` = ?";
        }
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, LocationEntity entity) {
        // Both cases delegate, and the mode is chosen inside bindEntity.
        switch (mode) {
            case 0:
            default:
                bindEntity(statement, entity);
                return;
        }
    }

    public final void bindEntity(SupportSQLiteStatement statement, LocationEntity entity) {
        switch (mode) {
            case 0:
                // The delete query has only the id placeholder.
                statement.bindString(1, entity.locationId);
                return;
            default:
                statement.bindString(1, entity.locationId);
                statement.bindLong(2, entity.datetime);
                statement.bindString(3, entity.address);
                statement.bindDouble(4, entity.latitude);
                statement.bindDouble(5, entity.longitude);
                Integer color = entity.color;
                if (color == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindLong(6, color.intValue());
                }
                // Position 7 is the WHERE id, and the same id also goes to position 1, so an
                // update never changes a row's key.
                statement.bindString(7, entity.locationId);
                return;
        }
    }
}
