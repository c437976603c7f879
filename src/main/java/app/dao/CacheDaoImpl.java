/*
 * Data-access object over CacheDbHelper that opens the writable database once, in its constructor,
 * and uses that handle for every call. toEntity maps a message row to a ChatMessage, with
 * mapMessage and readMessage as plain aliases, and toContentValues maps back; mapRow reads a
 * chat's name and icon. saveMessages and deleteMessages each run a whole list inside one
 * transaction, logging and returning false if anything throws. Every table and column name comes
 * from StringDecoder.decode.
 */
package app.dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.provider.BaseColumns;

import java.util.List;

import app.db.CacheDao;
import app.db.CacheDbHelper;
import chat.db.ChatRecord;
import strings.StringDecoder;
import whatsapp.scan.whatscan.bean.ChatGroupBean;
import whatsapp.scan.whatscan.db.entity.ChatMessage;
import whatsapp.scan.whatscan.util.AppLogger;

// CacheDbHelper 的数据访问实现：通知里捕获的聊天消息表和聊天表
public class CacheDaoImpl implements CacheDao {
    public final CacheDbHelper helper;
    /**
     * Fetched once in the constructor, so the database is opened when this object is built;
     * getDatabase and database both return this handle.
     */
    public final SQLiteDatabase db;
    // 分页查询的时间锚点：第一页查询时确定，之后的页只取它之前的消息
    public long cursorTime;

    public CacheDaoImpl(CacheDbHelper helper) {
        this.helper = helper;
        this.db = helper.getWritableDatabase();
    }

    public SQLiteDatabase getDatabase() {
        return db;
    }

    public SQLiteDatabase database() {
        return db;
    }

    // 表名限定的列名，用于联表查询
    public String qualifiedColumn(String table, String column) {
        // Plain concatenation with no quoting; for example, table t and column c give t.c.
        return table + "." + column;
    }

    // 把游标当前行读成消息实体
    public ChatMessage toEntity(Cursor cursor) {
        // Reads only the current row; moving and closing the cursor is the caller's job.
        ChatMessage message = new ChatMessage();
        message.id = cursor.getLong(cursor.getColumnIndex(BaseColumns._ID));
        message.groupName = cursor.getString(cursor.getColumnIndex(StringDecoder.decode("", "")));
        message.senderName = cursor.getString(cursor.getColumnIndex(StringDecoder.decode("", "")));
        message.senderContent = cursor.getString(cursor.getColumnIndex(StringDecoder.decode("", "")));
        message.lastRowId = cursor.getLong(cursor.getColumnIndex(StringDecoder.decode("", "")));
        // Flags are stored as integers and only 1 reads as true; 0, 2 or any other value reads as
        // false.
        message.isGroup = cursor.getInt(cursor.getColumnIndex(StringDecoder.decode("", ""))) == 1;
        message.sendTime = cursor.getLong(cursor.getColumnIndex(StringDecoder.decode("", "")));
        message.senderIconPath = cursor.getString(cursor.getColumnIndex(StringDecoder.decode("", "")));
        message.chatPackage = cursor.getInt(cursor.getColumnIndex(StringDecoder.decode("", "")));
        message.isTagDelete = cursor.getInt(cursor.getColumnIndex(StringDecoder.decode("", ""))) == 1;
        message.isRead = cursor.getInt(cursor.getColumnIndex(StringDecoder.decode("", ""))) == 1;
        message.extend1 = cursor.getString(cursor.getColumnIndex(StringDecoder.decode("", "")));
        message.extend2 = cursor.getString(cursor.getColumnIndex(StringDecoder.decode("", "")));
        message.extend3 = cursor.getString(cursor.getColumnIndex(StringDecoder.decode("", "")));
        message.extendInt1 = cursor.getInt(cursor.getColumnIndex(StringDecoder.decode("", "")));
        message.extendInt2 = cursor.getInt(cursor.getColumnIndex(StringDecoder.decode("", "")));
        message.extendInt3 = cursor.getInt(cursor.getColumnIndex(StringDecoder.decode("", "")));
        message.extendJson = cursor.getString(cursor.getColumnIndex(StringDecoder.decode("", "")));
        return message;
    }

    public ChatMessage mapMessage(Cursor cursor) {
        return toEntity(cursor);
    }

    public ChatMessage readMessage(Cursor cursor) {
        return toEntity(cursor);
    }

    // 把聊天表的当前行读成聊天：名称和头像
    public ChatGroupBean mapRow(Cursor cursor) {
        ChatGroupBean bean = new ChatGroupBean();
        bean.groupName = cursor.getString(cursor.getColumnIndex(StringDecoder.decode("", "")));
        bean.icon = cursor.getString(cursor.getColumnIndex(StringDecoder.decode("", "")));
        return bean;
    }

    public ContentValues toContentValues(ChatMessage message) {
        ContentValues values = new ContentValues();
        // An id of 0 or less is left out so the database assigns one; a positive id is written,
        // and under the replace strategy in saveMessages it overwrites the row with that id.
        if (message.id > 0) {
            values.put(BaseColumns._ID, message.id);
        }
        values.put(StringDecoder.decode("", ""), message.groupName);
        values.put(StringDecoder.decode("", ""), message.senderName);
        values.put(StringDecoder.decode("", ""), message.senderContent);
        values.put(StringDecoder.decode("", ""), message.lastRowId);
        // Booleans go in as 1 or 0, the values toEntity reads back.
        values.put(StringDecoder.decode("", ""), message.isGroup ? 1 : 0);
        values.put(StringDecoder.decode("", ""), message.sendTime);
        values.put(StringDecoder.decode("", ""), message.senderIconPath);
        values.put(StringDecoder.decode("", ""), message.chatPackage);
        values.put(StringDecoder.decode("", ""), message.isTagDelete ? 1 : 0);
        values.put(StringDecoder.decode("", ""), message.isRead ? 1 : 0);
        values.put(StringDecoder.decode("", ""), message.extend1);
        values.put(StringDecoder.decode("", ""), message.extend2);
        values.put(StringDecoder.decode("", ""), message.extend3);
        values.put(StringDecoder.decode("", ""), message.extendInt1);
        values.put(StringDecoder.decode("", ""), message.extendInt2);
        values.put(StringDecoder.decode("", ""), message.extendInt3);
        values.put(StringDecoder.decode("", ""), message.extendJson);
        return values;
    }

    // 在一个事务里写入消息（已有 id 的替换原行）并更新它们所属聊天的记录，全部成功才返回 true
    public boolean saveMessages(List<ChatMessage> messages) {
        // An empty list commits an empty transaction and returns true.
        db.beginTransaction();
        try {
            for (ChatMessage message : messages) {
                // CONFLICT_REPLACE removes any row clashing on a unique key before inserting; the
                // returned row id is stored into the message.
                message.id = db.insertWithOnConflict(StringDecoder.decode("", ""), null, toContentValues(message), SQLiteDatabase.CONFLICT_REPLACE);
                // Each message also writes a chat record built from it; when records clash on a
                // unique key, the later message in the list wins.
                db.insertWithOnConflict(StringDecoder.decode("", ""), null, ChatRecord.fromChatMessage(message).toContentValues(), SQLiteDatabase.CONFLICT_REPLACE);
            }
            // Reached only if nothing threw; without it, endTransaction rolls back every row of
            // the batch, both messages and chat records.
            db.setTransactionSuccessful();
            return true;
        } catch (Exception e) {
            AppLogger.logError(e);
            return false;
        } finally {
            db.endTransaction();
        }
    }

    /**
     * Boxed to match CacheDao; this implementation always returns true or false, never null.
     */
    @Override
    public Boolean deleteMessages(List<ChatMessage> messages) {
        db.beginTransaction();
        try {
            for (ChatMessage message : messages) {
                // Deletes by _ID alone and ignores the deleted-row count, so an id matching no row
                // still counts as success.
                db.delete(StringDecoder.decode("", ""), BaseColumns._ID + "=?", new String[]{String.valueOf(message.id)});
            }
            db.setTransactionSuccessful();
            return true;
        } catch (Exception e) {
            AppLogger.logError(e);
            return false;
        } finally {
            db.endTransaction();
        }
    }
}
