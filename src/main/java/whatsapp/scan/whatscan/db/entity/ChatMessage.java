/*
 * Plain data record for one chat message: the chat it belongs to, sender name and content, send
 * time, sender icon path, owning app code, and read and deleted flags, plus spare extend fields.
 * It can be Java-serialized, and it reports one fixed item type to a multi-item list adapter, so
 * every message uses the same row type.
 */
package whatsapp.scan.whatscan.db.entity;

import android.provider.BaseColumns;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;

import strings.StringDecoder;

public class ChatMessage implements BaseColumns, Serializable, MultiItemEntity {
    public long id;
    public String groupName;// 群聊或聊天名称
    public String senderName;// 发送者名称
    public String senderContent;// 发送者数据内容
    public long lastRowId;// 最后一条通知消息的id

    public String extend1;
    public String extend2;
    public String extend3;
    public int extendInt1;
    public int extendInt2;
    public int extendInt3;
    public String extendJson;

    /**
     * A fixed serialVersionUID keeps previously serialized instances readable as long as the field
     * layout stays compatible.
     */
    private static final long serialVersionUID = -2872051677543077735L;

    public boolean isGroup;// 是否群聊
    public long sendTime = -1;//发送的时间
    public String senderIconPath;// 发送者图标本地路径
    public int chatPackage = -1;// 聊天所属的应用
    public boolean isTagDelete = false;// 标记是否已删除
    public boolean isRead;// 是否已经读了

    //用于标记是否被选中
    public transient boolean isSelect = false;

    @Override
    public String toString() {
        // Builds a field dump from decoded labels; each string field, and chatPackage, is followed
        // by a closing quote, and the text ends with a brace.
        final StringBuilder sb = new StringBuilder();
        sb.append(StringDecoder.decode("", ""));
        sb.append(groupName);
        sb.append('\'');
        sb.append(StringDecoder.decode("", ""));
        sb.append(senderName);
        sb.append('\'');
        sb.append(StringDecoder.decode("", ""));
        sb.append(senderContent);
        sb.append('\'');
        sb.append(StringDecoder.decode("", ""));
        sb.append(lastRowId);
        sb.append(StringDecoder.decode("", ""));
        sb.append(isGroup);
        sb.append(StringDecoder.decode("", ""));
        sb.append(sendTime);
        sb.append(StringDecoder.decode("", ""));
        sb.append(senderIconPath);
        sb.append('\'');
        sb.append(StringDecoder.decode("", ""));
        sb.append(chatPackage);
        sb.append('\'');

        sb.append(StringDecoder.decode("", ""));
        sb.append(isTagDelete);
        sb.append(StringDecoder.decode("", ""));
        sb.append(isRead);
        sb.append('}');
        return sb.toString();
    }

    @Override
    public int getItemType() {
        // Always 0, so an adapter built on MultiItemEntity treats every message as the same view
        // type.
        return 0;
    }
}
