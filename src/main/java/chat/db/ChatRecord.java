/*
 * Row model for a chat table. fromChatMessage copies a ChatMessage's group, icon and package into
 * a new record, and toContentValues turns all eleven fields into ContentValues for database
 * writes.
 */
package chat.db;

import android.content.ContentValues;

import strings.StringDecoder;
import whatsapp.scan.whatscan.db.entity.ChatMessage;

public class ChatRecord {

    public String chatId;
    public String groupName;
    public String iconPath;
    /**
     * The default of -1 stays until fromChatMessage copies chatPackage in.
     */
    public int packageId = -1;
    public String senderName;
    public String messageText;
    public String mediaPath;
    public int messageType;
    public int status;
    public int timestamp;
    public String extra;

    /**
     * 创建专门用于数据库操作的新对象
     */

    public static ChatRecord fromChatMessage(ChatMessage msg) {
        // Only the id, group, icon and package are filled; sender, text, media, type, status,
        // timestamp and extra keep their null or 0 defaults.
        ChatRecord chat = new ChatRecord();

        // chatId joins the group name and the package number as text: group "Team" with package 2
        // gives "Team2", and a null group name gives "null2".
        chat.chatId = msg.groupName + "" + msg.chatPackage;
        chat.groupName = msg.groupName;
        chat.iconPath = msg.senderIconPath;
        chat.packageId = msg.chatPackage;

        return chat;
    }

    public ContentValues toContentValues() {
        ContentValues values = new ContentValues();

        // Null string fields are still put, so those columns are written as NULL.
        values.put(StringDecoder.decode("", ""), chatId);
        values.put(StringDecoder.decode("", ""), groupName);
        values.put(StringDecoder.decode("", ""), iconPath);
        values.put(StringDecoder.decode("", ""), packageId);

        values.put(StringDecoder.decode("", ""), senderName);
        values.put(StringDecoder.decode("", ""), messageText);
        values.put(StringDecoder.decode("", ""), mediaPath);
        values.put(StringDecoder.decode("", ""), messageType);
        values.put(StringDecoder.decode("", ""), status);
        values.put(StringDecoder.decode("", ""), timestamp);

        values.put(StringDecoder.decode("", ""), extra);
        return values;
    }
}
