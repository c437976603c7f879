package app.db;

import java.util.List;

import whatsapp.scan.whatscan.db.entity.ChatMessage;

// 已删除消息库（CacheDbHelper）的数据访问接口，实现见 app.dao.CacheDaoImpl
public interface CacheDao {

    // 删除这些消息，全部成功才返回 true
    Boolean deleteMessages(List<ChatMessage> messages);
}
