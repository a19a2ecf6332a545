/*
 * Gives Room the insert statement for a LocationEntity and binds its fields to that statement.
 */
package location.data;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class LocationInsertAdapter extends EntityInsertionAdapter<LocationEntity> {
    public LocationInsertAdapter(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        // With OR REPLACE, inserting an existing locationId deletes the old row and writes the new
        // one, so an insert also overwrites by id.
        return "INSERT OR REPLACE INTO `location_table` (`locationId`,`datetime`,`address`,`latitude`,`longitude`,`color`) VALUES (?,?,?,?,?,?)";
    }

    // Binds the entity's columns in table order; a missing color is stored as NULL.
    @Override
    public final void bind(SupportSQLiteStatement statement, LocationEntity entity) {
        // SQLite placeholder indices start at 1.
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
    }
}
