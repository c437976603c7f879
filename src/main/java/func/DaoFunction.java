/*
 * Updates rows of the database behind the given DAO for one message, matching them by the
 * message's group name and chat package, and reports success as a Boolean for an Rx chain.
 */
package func;

import android.content.ContentValues;

import app.dao.CacheDaoImpl;
import io.reactivex.functions.Function;
import strings.StringDecoder;
import whatsapp.scan.whatscan.db.entity.ChatMessage;
import whatsapp.scan.whatscan.util.AppLogger;

// 对已删除消息库执行的操作；kind 5：把该消息所在聊天的消息全部标为已读
public final class DaoFunction implements Function<ChatMessage, Boolean> {
    public final CacheDaoImpl dao;
    public final int kind;

    public DaoFunction(CacheDaoImpl dao, int kind) {
        this.dao = dao;
        this.kind = kind;
    }

    @Override
    public Boolean apply(ChatMessage message) {
        ContentValues values = new ContentValues();
        values.put(StringDecoder.decode("", ""), 1);
        // Success means the update ran without throwing, whatever the row count. Any exception is
        // logged and becomes false, so the stream goes on instead of erroring.
        try {
            dao.getDatabase().update(StringDecoder.decode("", ""), values, StringDecoder.decode("", ""),
                    new String[]{message.groupName, String.valueOf(message.chatPackage)});
            return true;
        } catch (Exception e) {
            AppLogger.logError(e);
            return false;
        }
    }
}
