package androidx.activity.result;

import android.database.Cursor;

/** The app's cursor helpers (merged into this class by the shrinker): read a column of the current row by name. */
public final class d_2 {

    private d_2() {
    }

    /** The long value of the named column. */
    public static long b(Cursor cursor, String column) {
        return cursor.getLong(cursor.getColumnIndexOrThrow(column));
    }

    /** The text of the named column. */
    public static String c(Cursor cursor, String column) {
        return cursor.getString(cursor.getColumnIndexOrThrow(column));
    }
}
