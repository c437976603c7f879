/*
 * One chat, single or group, as a row of the deleted-messages list; Serializable, so it can be put
 * whole into an Intent or Bundle.
 */
package whatsapp.scan.whatscan.bean;

import java.io.Serializable;

import whatsapp.scan.whatscan.db.entity.ChatMessage;

// 已删除消息页里的一个聊天（单聊或群聊）：名称、头像、未读数和最后一条消息
public class ChatGroupBean implements Serializable {
    private static final long serialVersionUID = 1L;

    public String groupName;
    public String icon;// 头像本地路径
    public int unReadCount;
    public long time;// 最后一条消息的时间
    public ChatMessage lastChatMessage;
}
