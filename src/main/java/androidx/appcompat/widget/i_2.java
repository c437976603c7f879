/*
 * Data-access object over AppDbHelper's saved-file table: e turns one cursor row into a
 * DownloadFileEntity, and h writes a batch of entities and stores each new row id back into its
 * entity. Every table and column name comes from StringDecoder.decode. h keeps either the whole
 * batch or none of it, and on failure it logs the exception and returns false.
 */
package androidx.appcompat.widget;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.provider.BaseColumns;

import java.util.List;

import app.db.AppDao;
import app.db.AppDbHelper;
import strings.StringDecoder;
import whatsapp.scan.whatscan.db.entity.DownloadFileEntity;
import whatsapp.scan.whatscan.util.AppLogger;

// AppDbHelper 的数据访问实现：已保存/已下载文件表
public final class i_2 implements AppDao {

    /**
     * The database is not cached here; d asks this helper for it on every call.
     */
    public final AppDbHelper helper;

    public i_2(AppDbHelper helper) {
        this.helper = helper;
    }

    public SQLiteDatabase d() {
        // getWritableDatabase opens the database on first use and hands back the open instance
        // after that.
        return helper.getWritableDatabase();
    }

    // 把游标当前行读成文件实体
    public DownloadFileEntity e(Cursor cursor) {
        // Reads only the cursor's current row; the caller positions the cursor and closes it.
        DownloadFileEntity entity = new DownloadFileEntity();
        // getColumnIndex returns -1 for a column the query did not select, so the query must
        // project every column read below.
        entity.id = cursor.getLong(cursor.getColumnIndex(BaseColumns._ID));
        entity.fileName = cursor.getString(cursor.getColumnIndex(StringDecoder.decode("", "")));
        entity.filePath = cursor.getString(cursor.getColumnIndex(StringDecoder.decode("", "")));
        entity.fileType = cursor.getString(cursor.getColumnIndex(StringDecoder.decode("", "")));
        entity.fileSuffix = cursor.getString(cursor.getColumnIndex(StringDecoder.decode("", "")));
        entity.downloadUrl = cursor.getString(cursor.getColumnIndex(StringDecoder.decode("", "")));
        entity.fileDownloadTime = cursor.getLong(cursor.getColumnIndex(StringDecoder.decode("", "")));
        entity.fileSourceFrom = cursor.getInt(cursor.getColumnIndex(StringDecoder.decode("", "")));
        entity.fileSize = cursor.getLong(cursor.getColumnIndex(StringDecoder.decode("", "")));
        entity.extend1 = cursor.getString(cursor.getColumnIndex(StringDecoder.decode("", "")));
        entity.extend2 = cursor.getString(cursor.getColumnIndex(StringDecoder.decode("", "")));
        entity.extend3 = cursor.getString(cursor.getColumnIndex(StringDecoder.decode("", "")));
        entity.extendInt1 = cursor.getInt(cursor.getColumnIndex(StringDecoder.decode("", "")));
        entity.extendInt2 = cursor.getInt(cursor.getColumnIndex(StringDecoder.decode("", "")));
        entity.extendInt3 = cursor.getInt(cursor.getColumnIndex(StringDecoder.decode("", "")));
        entity.extendJson = cursor.getString(cursor.getColumnIndex(StringDecoder.decode("", "")));
        return entity;
    }

    // 在一个事务里插入一组文件实体，全部成功才返回 true
    public boolean h(List list) {
        SQLiteDatabase database = d();
        // An empty list still begins and commits an empty transaction and returns true.
        database.beginTransaction();
        try {
            // Unchecked cast: a non-entity element throws ClassCastException, which the catch
            // turns into a rollback and false.
            for (DownloadFileEntity entity : (List<DownloadFileEntity>) list) {
                // A fresh ContentValues per entity, so no value carries over from the previous
                // row.
                ContentValues values = new ContentValues();
                values.put(StringDecoder.decode("", ""), entity.fileName);
                values.put(StringDecoder.decode("", ""), entity.filePath);
                values.put(StringDecoder.decode("", ""), entity.fileType);
                values.put(StringDecoder.decode("", ""), entity.fileSuffix);
                values.put(StringDecoder.decode("", ""), entity.downloadUrl);
                values.put(StringDecoder.decode("", ""), entity.fileDownloadTime);
                values.put(StringDecoder.decode("", ""), entity.fileSourceFrom);
                values.put(StringDecoder.decode("", ""), entity.fileSize);
                values.put(StringDecoder.decode("", ""), entity.extend1);
                values.put(StringDecoder.decode("", ""), entity.extend2);
                values.put(StringDecoder.decode("", ""), entity.extend3);
                values.put(StringDecoder.decode("", ""), entity.extendInt1);
                values.put(StringDecoder.decode("", ""), entity.extendInt2);
                values.put(StringDecoder.decode("", ""), entity.extendInt3);
                values.put(StringDecoder.decode("", ""), entity.extendJson);
                // insertOrThrow throws instead of returning -1 on a failed insert, so one bad row
                // aborts the whole batch.
                entity.id = database.insertOrThrow(StringDecoder.decode("", ""), null, values);
            }
            // Reached only when every insert succeeded; without it, endTransaction in finally
            // rolls everything back.
            database.setTransactionSuccessful();
            return true;
        } catch (Exception e) {
            AppLogger.logError(e);
            return false;
        } finally {
            database.endTransaction();
        }
    }
}
