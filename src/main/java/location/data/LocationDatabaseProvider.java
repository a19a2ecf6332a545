/*
 * Hands out one shared LocationDatabase, kept in LocationDatabase.INSTANCE, and builds it with the
 * registered migrations on the first call.
 */
package location.data;

import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import kotlin.jvm.internal.Intrinsics;
import com.dordero.location.database.LocationDatabase;

public final class LocationDatabaseProvider {
    public final LocationDatabase getDatabase(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        LocationDatabase database = LocationDatabase.INSTANCE;
        // Once the database exists, callers return here without locking.
        if (database != null) return database;
        synchronized (this) {
            // The builder gets the application context rather than the caller's, whose lifetime
            // may be shorter.
            Context appContext = context.getApplicationContext();
            Intrinsics.checkNotNullExpressionValue(appContext, "getApplicationContext(...)");
            // Inside the lock, INSTANCE is read again, so only the first caller builds the database.
            database = LocationDatabase.INSTANCE;
            if (database != null) return database;
            RoomDatabase.Builder<LocationDatabase> builder = Room.databaseBuilder(appContext, LocationDatabase.class, "location_database");
            builder.addMigrations(LocationDatabase.MIGRATIONS);
            // Room drops and recreates the tables when no migration covers a version change, and
            // the stored locations are lost.
            builder.fallbackToDestructiveMigration();
            database = builder.build();
            // Storing it lets later calls return before the lock.
            LocationDatabase.INSTANCE = database;
            return database;
        }
    }
}
