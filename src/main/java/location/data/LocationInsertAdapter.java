package location.data;

import androidx.room.EntityInsertionAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class LocationInsertAdapter extends EntityInsertionAdapter {
    protected LocationInsertAdapter() {
        super(null);
    }

    @Override
    public final String c() {
        // REPLACE makes an insert with an existing locationId overwrite that row instead of
        // failing on the primary key.
        return "INSERT OR REPLACE INTO `location_table` (`locationId`,`datetime`,`address`,`latitude`,`longitude`,`color`) VALUES (?,?,?,?,?,?)";
    }

    // Binds the entity's columns in table order; a missing color is stored as NULL.
    @Override
    public final void e(SupportSQLiteStatement statement, Object object) {
        LocationEntity entity = (LocationEntity) object;
        statement.k(1, entity.locationId);
        statement.n(2, entity.datetime);
        statement.k(3, entity.address);
        // This binder takes the value first and the index second, unlike the string and long
        // binders above.
        statement.s(entity.latitude, 4);
        statement.s(entity.longitude, 5);
        Integer color = entity.color;
        if (color == null) {
            statement.t(6);
        } else {
            statement.n(6, color.intValue());
        }
    }
}
