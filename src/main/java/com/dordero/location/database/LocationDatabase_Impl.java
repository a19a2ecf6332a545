/*
 * Implements LocationDatabase for Room at schema version 3. createOpenHelper wraps the nested
 * delegate in a RoomOpenHelper, and the delegate creates, drops, opens and validates
 * location_table. It also writes the opened connection back into the database and forwards
 * lifecycle events to the registered callbacks. locationDao lazily builds one LocationDaoImpl over
 * this database. The table definition appears in createAllTables, in the 2-to-3 migration and in
 * onValidateSchema's expected TableInfo, and the three must agree or opening an upgraded file
 * fails validation.
 */
package com.dordero.location.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

import dao.LocationDaoImpl;
import location.data.LocationDao;

/**
 * Room's implementation of LocationDatabase, in the shape room-compiler generates (Room finds it by
 * name).
 */
public final class LocationDatabase_Impl extends LocationDatabase {
    private volatile LocationDao _locationDao;

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
        // The same string is stored as identity_hash by createAllTables; RoomOpenHelper compares
        // the stored value with this one on open, so the two must change together.
        SupportSQLiteOpenHelper.Callback openCallback = new RoomOpenHelper(config, new LocationOpenHelperDelegate(this), "487c2095c137ca6e184bdf49c08a658f");
        SupportSQLiteOpenHelper.Configuration sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(openCallback).build();
        // The helper itself comes from the factory in the configuration; this method supplies only
        // the name and the callback.
        return config.sqliteOpenHelperFactory.create(sqliteConfig);
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // Only location_table is tracked, so the DAO's LiveData recomputes after writes to that
        // table.
        return new InvalidationTracker(this, "location_table");
    }

    @Override
    public void clearAllTables() {
        // Deleting and vacuuming block, so the main thread is refused.
        super.assertNotMainThread();
        SupportSQLiteDatabase db = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            db.execSQL("DELETE FROM `location_table`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // The checkpoint moves WAL pages back into the main file before VACUUM; the cursor is
            // closed at once because only the side effect matters.
            db.query("PRAGMA wal_checkpoint(FULL)").close();
            // VACUUM cannot run inside a transaction, so it is skipped while an outer transaction
            // is still open, for example when this is called within another transaction.
            if (!db.inTransaction()) {
                db.execSQL("VACUUM");
            }
        }
    }

    @Override
    public LocationDao locationDao() {
        // The volatile read skips the lock once the DAO exists, and the second check inside the
        // lock keeps two threads from each building an instance.
        if (_locationDao != null) {
            return _locationDao;
        }
        synchronized (this) {
            if (_locationDao == null) {
                _locationDao = new LocationDaoImpl(this);
            }
            return _locationDao;
        }
    }

    static final class LocationOpenHelperDelegate
    extends RoomOpenHelper.Delegate {
        public final LocationDatabase_Impl database;

        public LocationOpenHelperDelegate(LocationDatabase_Impl database) {
            // RoomOpenHelper compares 3 with the file's version to decide whether migrations run,
            // so it has to match the last Migration's end version.
            super(3);
            this.database = database;
        }

        @Override
        public final void createAllTables(SupportSQLiteDatabase db) {
            // Same columns, types and default as MIGRATION_2_3's temp_table, so fresh and upgraded
            // files pass onValidateSchema alike.
            db.execSQL("CREATE TABLE IF NOT EXISTS `location_table` (`locationId` TEXT NOT NULL, `datetime` INTEGER NOT NULL, `address` TEXT NOT NULL, `latitude` REAL NOT NULL, `longitude` REAL NOT NULL, `color` INTEGER DEFAULT 0, PRIMARY KEY(`locationId`))");
            db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
            // INSERT OR REPLACE keeps a single row, so recreating the tables rewrites the hash
            // instead of adding another row.
            db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '487c2095c137ca6e184bdf49c08a658f')");
        }

        @Override
        public final void dropAllTables(SupportSQLiteDatabase db) {
            // Room calls this when it discards the data instead of migrating; callbacks hear
            // onDestructiveMigration only after the table is gone.
            db.execSQL("DROP TABLE IF EXISTS `location_table`");
            List<? extends RoomDatabase.Callback> callbacks = this.database.mCallbacks;
            if (callbacks != null) {
                for (RoomDatabase.Callback callback : callbacks) {
                    callback.onDestructiveMigration(db);
                }
            }
        }

        @Override
        public final void onCreate(SupportSQLiteDatabase db) {
            List<? extends RoomDatabase.Callback> callbacks = this.database.mCallbacks;
            if (callbacks != null) {
                for (RoomDatabase.Callback callback : callbacks) {
                    callback.onCreate(db);
                }
            }
        }

        @Override
        public final void onOpen(SupportSQLiteDatabase db) {
            // The open connection is stored before the tracker and the callbacks so they see a live
            // database.
            this.database.mDatabase = db;
            this.database.internalInitInvalidationTracker(db);
            List<? extends RoomDatabase.Callback> callbacks = this.database.mCallbacks;
            if (callbacks != null) {
                for (RoomDatabase.Callback callback : callbacks) {
                    callback.onOpen(db);
                }
            }
        }

        @Override
        public final void onPostMigrate(SupportSQLiteDatabase db) {
        }

        @Override
        public final void onPreMigrate(SupportSQLiteDatabase db) {
            // Runs before a migration: drops the FTS sync triggers.
            DBUtil.dropFtsSyncTriggers(db);
        }

        @Override
        public final RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
            HashMap<String, TableInfo.Column> fields = new HashMap<>(6);
            // The fourth argument is the primary key position: 1 for locationId, 0 for the rest.
            fields.put("locationId", new TableInfo.Column("locationId", "TEXT", true, 1, null, 1));
            fields.put("datetime", new TableInfo.Column("datetime", "INTEGER", true, 0, null, 1));
            fields.put("address", new TableInfo.Column("address", "TEXT", true, 0, null, 1));
            fields.put("latitude", new TableInfo.Column("latitude", "REAL", true, 0, null, 1));
            fields.put("longitude", new TableInfo.Column("longitude", "REAL", true, 0, null, 1));
            // color is the only nullable column, and its default "0" mirrors DEFAULT 0 in both
            // CREATE statements.
            fields.put("color", new TableInfo.Column("color", "INTEGER", false, 0, "0", 1));
            HashSet<TableInfo.ForeignKey> foreignKeys = new HashSet<>(0);
            HashSet<TableInfo.Index> indices = new HashSet<>(0);
            TableInfo expected = new TableInfo("location_table", fields, foreignKeys, indices);
            // Reads the table as it exists in the open file; any difference in columns, types,
            // nullability, defaults, keys or indices makes it unequal to expected.
            TableInfo other = TableInfo.read(db, "location_table");
            if (!expected.equals(other)) {
                StringBuilder message = new StringBuilder().append("location_table(com.dordero.location.database.LocationEntity).\n Expected:\n").append(expected).append("\n Found:\n").append(other);
                // The message carries both descriptions; RoomOpenHelper turns a failed result into
                // an exception while opening.
                return new RoomOpenHelper.ValidationResult(false, message.toString());
            }
            return new RoomOpenHelper.ValidationResult(true, null);
        }
    }
}
