/*
 * Each message's deletion flag is written to its row, matched by id, all within one transaction on
 * the DAO's database.
 */
package ui;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.provider.BaseColumns;

import java.util.List;

import app.dao.CacheDaoImpl;
import io.reactivex.functions.Function;
import strings.StringDecoder;
import whatsapp.scan.whatscan.db.entity.ChatMessage;
import whatsapp.scan.whatscan.util.AppLogger;

// 对已删除消息库执行的操作；kind 11：把这些消息的“已删除”标记写回数据库，全部成功才返回 true
public final class UpdateTask implements Function<List<ChatMessage>, Boolean> {
    public final CacheDaoImpl dao;
    public final int kind;

    public UpdateTask(CacheDaoImpl dao, int kind) {
        this.dao = dao;
        this.kind = kind;
    }

    @Override
    public Boolean apply(List<ChatMessage> messages) {
        SQLiteDatabase database = dao.getDatabase();
        // Because all updates share one transaction, they are committed together or not at all.
        database.beginTransaction();
        try {
            for (ChatMessage message : messages) {
                ContentValues values = new ContentValues();
                // The flag is stored as 1 for deleted and 0 otherwise.
                values.put(StringDecoder.decode("", ""), message.isTagDelete ? 1 : 0);
                database.update(StringDecoder.decode("", ""), values, BaseColumns._ID + "=?", new String[]{String.valueOf(message.id)});
            }
            database.setTransactionSuccessful();
            // The return value is set before the finally block runs endTransaction. Since the
            // transaction was marked successful, that call commits it.
            return true;
        } catch (Exception e) {
            // Any exception skips setTransactionSuccessful, so endTransaction rolls back every
            // update in the batch and false is returned.
            AppLogger.logError(e);
            return false;
        } finally {
            database.endTransaction();
        }
    }
}
