package location.data;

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
    public final LocationDaoImpl dao;

    public LocationWriteCallable(LocationDaoImpl dao, LocationEntity entity, int mode) {
        this.mode = mode;
        this.dao = dao;
        this.entity = entity;
    }

    // Runs the write inside a transaction: 0 inserts, 1 uses the deletion adapter, anything else the update adapter.
    public final Unit executeWrite() {
        Unit unit = Unit.INSTANCE;
        switch (this.mode) {
            case 0:
                this.dao.database.beginTransaction();
                try {
                    this.dao.insertionAdapter.insert(this.entity);
                    this.dao.database.setTransactionSuccessful();
                } finally {
                    this.dao.database.endTransaction();
                }
                return unit;
            case 1:
                this.dao.database.beginTransaction();
                try {
                    LocationDeleteUpdateAdapter deletionAdapter = this.dao.deletionAdapter;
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
                    this.dao.database.setTransactionSuccessful();
                } finally {
                    this.dao.database.endTransaction();
                }
                return unit;
            default:
                this.dao.database.beginTransaction();
                try {
                    LocationDeleteUpdateAdapter updateAdapter = this.dao.updateAdapter;
                    SupportSQLiteStatement statement = updateAdapter.acquire();
                    try {
                        updateAdapter.bind(statement, this.entity);
                        statement.executeUpdateDelete();
                    } finally {
                        updateAdapter.release(statement);
                    }
                    this.dao.database.setTransactionSuccessful();
                } finally {
                    this.dao.database.endTransaction();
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
