package location.data;

import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.framework.FrameworkSQLiteDatabase;

import com.dordero.location.database.LocationDatabase_Impl;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

public final class LocationOpenHelperDelegate
extends RoomOpenHelper.Delegate {
    public final LocationDatabase_Impl database;

    public LocationOpenHelperDelegate(LocationDatabase_Impl locationDatabase_Impl) {
        super(3);
        this.database = locationDatabase_Impl;
    }

    @Override
    public final void a(FrameworkSQLiteDatabase frameworkSQLiteDatabase) {
        // Schema for a new install of version 3; here color may be null with default 0, unlike the
        // NOT NULL color left by the 1 to 2 migration.
        frameworkSQLiteDatabase.A("CREATE TABLE IF NOT EXISTS `location_table` (`locationId` TEXT NOT NULL, `datetime` INTEGER NOT NULL, `address` TEXT NOT NULL, `latitude` REAL NOT NULL, `longitude` REAL NOT NULL, `color` INTEGER DEFAULT 0, PRIMARY KEY(`locationId`))");
        frameworkSQLiteDatabase.A("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The stored hash is checked against the compiled schema on open; it must change whenever
        // this schema does.
        frameworkSQLiteDatabase.A("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '487c2095c137ca6e184bdf49c08a658f')");
    }

    @Override
    public final void b(FrameworkSQLiteDatabase frameworkSQLiteDatabase) {
        // Called on a destructive recreate; the table is dropped before a later create rebuilds
        // it.
        frameworkSQLiteDatabase.A("DROP TABLE IF EXISTS `location_table`");
        List list = this.database.g;
        if (list != null) {
            Iterator iterator = list.iterator();
            while (iterator.hasNext()) {
                RoomDatabase.Callback callback = (RoomDatabase.Callback)iterator.next();
                callback.getClass();
            }
        }
    }

    @Override
    public final void c(FrameworkSQLiteDatabase frameworkSQLiteDatabase) {
        List list = this.database.g;
        if (list != null) {
            Iterator iterator = list.iterator();
            while (iterator.hasNext()) {
                RoomDatabase.Callback callback = (RoomDatabase.Callback)iterator.next();
                callback.getClass();
            }
        }
    }

    @Override
    public final void d(FrameworkSQLiteDatabase frameworkSQLiteDatabase) {
        // The open connection is stored before n() and the callbacks so they see a live database.
        this.database.a = frameworkSQLiteDatabase;
        this.database.n(frameworkSQLiteDatabase);
        List list = this.database.g;
        if (list != null) {
            Iterator iterator = list.iterator();
            while (iterator.hasNext()) {
                RoomDatabase.Callback callback = (RoomDatabase.Callback)iterator.next();
                callback.a(frameworkSQLiteDatabase);
            }
        }
    }

    @Override
    public final void e(FrameworkSQLiteDatabase frameworkSQLiteDatabase) {
    }

    @Override
    public final void f(FrameworkSQLiteDatabase frameworkSQLiteDatabase) {
        // Runs before a migration; what DBUtil.a does is not shown here.
        DBUtil.a(frameworkSQLiteDatabase);
    }

    @Override
    public final RoomOpenHelper.ValidationResult g(FrameworkSQLiteDatabase frameworkSQLiteDatabase) {
        HashMap fields = new HashMap(6);
        // The first argument is the primary key position: 1 for locationId, 0 for the rest.
        fields.put("locationId", new TableInfo.Column(1, "locationId", "TEXT", null, true, 1));
        fields.put("datetime", new TableInfo.Column(0, "datetime", "INTEGER", null, true, 1));
        fields.put("address", new TableInfo.Column(0, "address", "TEXT", null, true, 1));
        fields.put("latitude", new TableInfo.Column(0, "latitude", "REAL", null, true, 1));
        fields.put("longitude", new TableInfo.Column(0, "longitude", "REAL", null, true, 1));
        // color alone is nullable and carries default "0", matching the create statement above.
        fields.put("color", new TableInfo.Column(0, "color", "INTEGER", "0", false, 1));
        HashSet foreignKeys = new HashSet(0);
        HashSet indices = new HashSet(0);
        TableInfo expected = new TableInfo("location_table", fields, foreignKeys, indices);
        // Reads the live schema; any difference in type, nullability, default or key makes
        // validation fail and the open stop with both versions in the message.
        TableInfo other = TableInfo.a(frameworkSQLiteDatabase, "location_table");
        if (!expected.equals(other)) {
            StringBuilder message = new StringBuilder().append("location_table(com.dordero.location.database.LocationEntity).\n Expected:\n").append(expected).append("\n Found:\n").append(other);
            return new RoomOpenHelper.ValidationResult(false, message.toString());
        }
        return new RoomOpenHelper.ValidationResult(true, null);
    }
}
