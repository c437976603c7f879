/*
 * Keeps one process-wide SQLite helper for the cache database, plus a CacheDaoImpl over it that is
 * built on first use. getInstance creates the helper once from the application context.
 * getCacheDao builds the DAO once per helper. onCreate sets up the schema for version 1.
 */
package app.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import app.dao.CacheDaoImpl;

import strings.StringDecoder;

public class CacheDbHelper extends SQLiteOpenHelper {
    public static CacheDbHelper instance;
    public CacheDao cacheDao;

    static {
        StringDecoder.decode("", "");
    }

    public CacheDbHelper(Context context) {
        super(context.getApplicationContext(), StringDecoder.decode("", ""), null, 1);
    }

    public static synchronized CacheDbHelper getInstance(Context context) {
        if (instance == null) {
            instance = new CacheDbHelper(context);
        }
        return instance;
    }

    public CacheDao getCacheDao() {
        if (cacheDao == null) {
            cacheDao = new CacheDaoImpl(this);
        }
        return cacheDao;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(StringDecoder.decode("", ""));
        db.execSQL(StringDecoder.decode("", ""));
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int i, int i1) {
    }
}
