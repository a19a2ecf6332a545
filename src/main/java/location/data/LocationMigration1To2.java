/*
 * Moves the schema from version 1 to 2 by rebuilding location_table with a NOT NULL address and
 * copying the rows through a temporary table, since SQLite cannot change a column's constraint in
 * place.
 */
package location.data;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

public final class LocationMigration1To2 extends Migration {
    public LocationMigration1To2() {
        super(1, 2);
    }

    @Override
    public final void migrate(SupportSQLiteDatabase database) {
        // Creating the table when it is missing gives the copy below a source table.
        database.execSQL("CREATE TABLE IF NOT EXISTS `location_table` (`locationId` TEXT NOT NULL, `datetime` INTEGER NOT NULL, `address` TEXT, `latitude` REAL NOT NULL, `longitude` REAL NOT NULL, `color` INTEGER NOT NULL, PRIMARY KEY(`locationId`))");
        // Here address becomes NOT NULL; a version 1 row with a null address is copied with an
        // empty one.
        database.execSQL("CREATE TABLE IF NOT EXISTS `temp_table` (`locationId` TEXT NOT NULL, `datetime` INTEGER NOT NULL, `address` TEXT NOT NULL, `latitude` REAL NOT NULL, `longitude` REAL NOT NULL,  `color` INTEGER NOT NULL, PRIMARY KEY(`locationId`))");
        database.execSQL("INSERT INTO temp_table SELECT `locationId`, `datetime`, IFNULL(`address`, ''), `latitude`, `longitude`, `color` FROM location_table");
        // The old table is dropped only after the copy, and then the temporary table takes its
        // name.
        database.execSQL("DROP TABLE location_table");
        database.execSQL("ALTER TABLE temp_table RENAME TO location_table");
    }
}
