package androidx.activity.result;

import android.database.Cursor;

// 按列名读取游标当前行的值
public final class d_2 {
    private d_2() {
    }

    public static long b(Cursor cursor, String column) {
        return cursor.getLong(cursor.getColumnIndexOrThrow(column));
    }

    public static String c(Cursor cursor, String column) {
        return cursor.getString(cursor.getColumnIndexOrThrow(column));
    }
}
