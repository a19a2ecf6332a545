package location.data;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import common.Unit;

import java.util.concurrent.Callable;

import persistence.AppDatabase;

/**
 * Mode 0 inserts, 1 deletes and any other value updates; the three paths differ only in which
 * adapter runs.
 */
public final class LocationWriteCallable implements Callable<Object> {
    public final int mode;
    public final LocationEntity entity;
    public final AppDatabase bundle;

    public LocationWriteCallable(AppDatabase appDatabase, LocationEntity locationEntity, int n) {
        this.mode = n;
        this.bundle = appDatabase;
        this.entity = locationEntity;
    }

    // Runs the write inside a transaction: 0 inserts, 1 uses the deletion adapter, anything else the update adapter.
    public final Unit executeWrite() {
        Unit unit = Unit.INSTANCE;
        switch (this.mode) {
            case 0:
                ((RoomDatabase) this.bundle.database).c();
                try {
                    ((EntityInsertionAdapter) this.bundle.insertionAdapter).f(this.entity);
                    ((RoomDatabase) this.bundle.database).q();
                } finally {
                    ((RoomDatabase) this.bundle.database).f();
                }
                return unit;
            case 1:
                ((RoomDatabase) this.bundle.database).c();
                try {
                    EntityDeletionOrUpdateAdapter deletionAdapter = (EntityDeletionOrUpdateAdapter) this.bundle.deletionAdapter;
                    // The statement is borrowed from the adapter and must go back through d() even
                    // when execution throws, or it stays held.
                    SupportSQLiteStatement statement = deletionAdapter.a();
                    try {
                        deletionAdapter.e(statement, this.entity);
                        // C() runs the bound statement; the row count it may return is dropped, so
                        // deleting or updating a missing id is not reported.
                        statement.C();
                    } finally {
                        deletionAdapter.d(statement);
                    }
                    ((RoomDatabase) this.bundle.database).q();
                } finally {
                    ((RoomDatabase) this.bundle.database).f();
                }
                return unit;
            default:
                ((RoomDatabase) this.bundle.database).c();
                try {
                    EntityDeletionOrUpdateAdapter updateAdapter = (EntityDeletionOrUpdateAdapter) this.bundle.updateAdapter;
                    SupportSQLiteStatement statement = updateAdapter.a();
                    try {
                        updateAdapter.e(statement, this.entity);
                        statement.C();
                    } finally {
                        updateAdapter.d(statement);
                    }
                    ((RoomDatabase) this.bundle.database).q();
                } finally {
                    ((RoomDatabase) this.bundle.database).f();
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
