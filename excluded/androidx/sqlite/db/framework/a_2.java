package androidx.sqlite.db.framework;

import android.database.Cursor;
import android.database.sqlite.SQLiteCursor;
import android.database.sqlite.SQLiteCursorDriver;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQuery;

import androidx.sqlite.db.SupportSQLiteQuery;

import functions.CursorFactoryFunction;

/**
 * a == 0 binds the arguments of a SupportSQLiteQuery and builds a plain SQLiteCursor; any other
 * value hands all four arguments to a CursorFactoryFunction.
 */
public final class a_2 implements SQLiteDatabase.CursorFactory {
    public final int a;
    public final Object b;

    public a_2(Object o, int i) {
        a = i;
        b = o;
    }

    @Override
    public final Cursor newCursor(SQLiteDatabase database, SQLiteCursorDriver driver, String s, SQLiteQuery query) {
        switch (this.a) {
            case 0:
                {
                    SupportSQLiteQuery supportQuery = (SupportSQLiteQuery) this.b;
                    // Arguments are bound before the cursor is built, so the query runs with them.
                    supportQuery.bindTo(new FrameworkSQLiteProgram(query));
                    return new SQLiteCursor(driver, s, query);
                }
            default:
                {
                    CursorFactoryFunction function = (CursorFactoryFunction) this.b;
                    return (Cursor) function.invoke(database, driver, s, query);
                }
        }
    }
}
