/*
 * Supplies the cursor factory that SQLiteDatabase calls when it runs a query. The kind field picks
 * one of two paths. Kind 0 copies a SupportSQLiteQuery's arguments into the framework query before
 * building a cursor. Every other kind passes the database, driver, edit table and query unchanged
 * to a function.
 */
package androidx.sqlite.db.framework;

import android.database.Cursor;
import android.database.sqlite.SQLiteCursor;
import android.database.sqlite.SQLiteCursorDriver;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQuery;

import androidx.sqlite.db.SupportSQLiteQuery;

import functions.CursorFactoryFunction;

/**
 * Kind 0 binds the arguments of a SupportSQLiteQuery and builds a plain SQLiteCursor; any other
 * kind hands all four arguments to a CursorFactoryFunction.
 */
public final class QueryCursorFactory implements SQLiteDatabase.CursorFactory {
    /**
     * Sets both the branch newCursor takes and the type target must have. A target that doesn't
     * match its kind throws ClassCastException on the first cursor, not at construction.
     */
    public final int kind;
    public final Object target;

    public QueryCursorFactory(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Cursor newCursor(SQLiteDatabase database, SQLiteCursorDriver driver, String editTable, SQLiteQuery query) {
        switch (this.kind) {
            case 0:
                {
                    SupportSQLiteQuery supportQuery = (SupportSQLiteQuery) this.target;
                    // Binding comes first, so the arguments are in place before the cursor can run
                    // the query.
                    supportQuery.bindTo(new FrameworkSQLiteProgram(query));
                    return new SQLiteCursor(driver, editTable, query);
                }
            default:
                {
                    CursorFactoryFunction function = (CursorFactoryFunction) this.target;
                    return (Cursor) function.invoke(database, driver, editTable, query);
                }
        }
    }
}
