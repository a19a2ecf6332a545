/*
 * Declares the Room database over location_table, exposes its DAO and holds the schema upgrades.
 * The 2-to-3 step rebuilds the table so color may be null, and MIGRATIONS lists it after the
 * 1-to-2 step. Opening is handed to one LocationDatabaseProvider kept in the companion, which
 * getDatabase calls.
 */
package com.dordero.location.database

import android.content.Context
import androidx.room.RoomDatabase
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import location.data.LocationDao
import location.data.LocationDatabaseProvider
import location.data.LocationMigration1To2

/** Room database "location_database", version 3, table location_table. */
abstract class LocationDatabase : RoomDatabase() {
    abstract fun locationDao(): LocationDao

    companion object {
        @JvmField
        @Volatile
        var INSTANCE: LocationDatabase? = null

        /** Version 3 makes color nullable with default 0; the rows are copied over. */
        private val MIGRATION_2_3 = object : Migration(2, 3) {
            override fun migrate(db: SupportSQLiteDatabase) {
                // SQLite cannot change a column's NOT NULL constraint in place, so the table is
                // rebuilt in four ordered steps: create the new shape, copy, drop the old table,
                // rename.
                db.execSQL("CREATE TABLE IF NOT EXISTS `temp_table` (`locationId` TEXT NOT NULL, `datetime` INTEGER NOT NULL, `address` TEXT NOT NULL, `latitude` REAL NOT NULL, `longitude` REAL NOT NULL, `color` INTEGER DEFAULT 0, PRIMARY KEY(`locationId`))")
                // SELECT * copies by position, so it relies on the old table having the same six
                // columns in the same order as temp_table.
                db.execSQL("INSERT INTO temp_table SELECT * FROM location_table")
                db.execSQL("DROP TABLE location_table")
                db.execSQL("ALTER TABLE temp_table RENAME TO location_table")
            }
        }

        /**
         * Ascending order lets a version-1 file pass through 1 to 2 and then 2 to 3.
         */
        @JvmField
        val MIGRATIONS: Array<Migration> = arrayOf(LocationMigration1To2(), MIGRATION_2_3)

        private val provider = LocationDatabaseProvider()

        @JvmStatic
        fun getDatabase(context: Context): LocationDatabase = provider.getDatabase(context)
    }
}
