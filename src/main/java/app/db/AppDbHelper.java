/*
 * Keeps one process-wide SQLite helper for the app database, plus a DAO over it that is built on
 * first use. getInstance creates the helper once from the application context. getDao builds the
 * DAO once per helper. onCreate runs a single schema statement when the version 1 database file is
 * first created.
 */
package app.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import androidx.appcompat.widget.i_2;

import strings.StringDecoder;

public class AppDbHelper extends SQLiteOpenHelper {
    public static AppDbHelper instance;
    public AppDao dao;

    static {
        StringDecoder.decode("", "");
    }

    /**
     * Passing the application context to the superclass keeps the singleton from holding on to
     * whatever Activity the caller passed in.
     */
    public AppDbHelper(Context context) {
        super(context.getApplicationContext(), StringDecoder.decode("", ""), null, 1);
    }

    public static synchronized AppDbHelper getInstance(Context context) {
        if (instance == null) {
            instance = new AppDbHelper(context);
        }
        return instance;
    }

    public AppDao getDao() {
        if (dao == null) {
            dao = new i_2(this);
        }
        return dao;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(StringDecoder.decode("", ""));
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int i, int i1) {
    }
}
