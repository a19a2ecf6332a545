package location.data;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import dao.LocationDaoImpl;
import kotlin.Unit;

import java.util.concurrent.Callable;

/**
 * Mode 0 inserts, 1 deletes and any other value updates; the three paths differ only in which
 * adapter runs.
 */
public final class LocationWriteCallable implements Callable<Object> {
    public final int mode;
    public final LocationEntity entity;
    public final LocationDaoImpl bundle;

    public LocationWriteCallable(LocationDaoImpl appDatabase, LocationEntity locationEntity, int n) {
        this.mode = n;
        this.bundle = appDatabase;
        this.entity = locationEntity;
    }

    // Runs the write inside a transaction: 0 inserts, 1 uses the deletion adapter, anything else the update adapter.
    public final Unit executeWrite() {
        Unit unit = Unit.INSTANCE;
        switch (this.mode) {
            case 0:
                ((RoomDatabase) this.bundle.database).beginTransaction();
                try {
                    ((EntityInsertionAdapter) this.bundle.insertionAdapter).insert(this.entity);
                    ((RoomDatabase) this.bundle.database).setTransactionSuccessful();
                } finally {
                    ((RoomDatabase) this.bundle.database).endTransaction();
                }
                return unit;
            case 1:
                ((RoomDatabase) this.bundle.database).beginTransaction();
                try {
                    LocationDeleteUpdateAdapter deletionAdapter = this.bundle.deletionAdapter;
                    // The statement is borrowed from the adapter and must go back through release() even
                    // when execution throws, or it stays held.
                    SupportSQLiteStatement statement = deletionAdapter.acquire();
                    try {
                        deletionAdapter.bind(statement, this.entity);
                        // executeUpdateDelete() runs the bound statement; the row count it may return is dropped, so
                        // deleting or updating a missing id is not reported.
                        statement.executeUpdateDelete();
                    } finally {
                        deletionAdapter.release(statement);
                    }
                    ((RoomDatabase) this.bundle.database).setTransactionSuccessful();
                } finally {
                    ((RoomDatabase) this.bundle.database).endTransaction();
                }
                return unit;
            default:
                ((RoomDatabase) this.bundle.database).beginTransaction();
                try {
                    LocationDeleteUpdateAdapter updateAdapter = this.bundle.updateAdapter;
                    SupportSQLiteStatement statement = updateAdapter.acquire();
                    try {
                        updateAdapter.bind(statement, this.entity);
                        statement.executeUpdateDelete();
                    } finally {
                        updateAdapter.release(statement);
                    }
                    ((RoomDatabase) this.bundle.database).setTransactionSuccessful();
                } finally {
                    ((RoomDatabase) this.bundle.database).endTransaction();
                }
                return unit;
        }
    }

    @Override
    public final Object call() {
        // Every branch, including an unlisted mode, ends in executeWrite, which itself picks the
        // path by mode.
        switch (this.mode) {
            case 0:
            default:
                return executeWrite();
            case 1:
                return executeWrite();
            case 2:
        }
        return executeWrite();
    }
}
