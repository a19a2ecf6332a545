package location.data;

import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.google.common.collect.x_2;
import com.dordero.location.database.LocationDatabase;

public final class LocationDatabaseProvider {
    /**
     * Returns the shared instance, building it on first call from the application context so no
     * activity is held.
     */
    public final LocationDatabase getDatabase(Context context) {
        x_2.h(context, "context");
        LocationDatabase database = LocationDatabase.INSTANCE;
        // This unlocked check returns early; INSTANCE is read without a lock.
        if (database != null) return database;
        Object lock = this;
        synchronized (lock) {
            Context appContext = context.getApplicationContext();
            x_2.g(appContext, "getApplicationContext(...)");
            // Inside the lock, INSTANCE is not read again, so two callers that both passed the
            // first check each build a database and the later assignment wins.
            RoomDatabase.Builder builder = Room.a(appContext, "location_database", LocationDatabase.class);
            builder.a(LocationDatabase.MIGRATIONS);
            builder.l = false;
            builder.m = true;
            database = (LocationDatabase) builder.b();
            LocationDatabase.INSTANCE = database;
            return database;
        }
    }
}
