/*
 * The chat apps whose notifications are captured. The database stores each app's ordinal, so
 * reordering or inserting constants changes which stored rows match.
 */
package whatsapp.scan.whatscan.bean.type;

// 支持捕获通知消息的聊天应用；ChatMessage.chatPackage 与数据库里存的是它的序号
public enum ChatSupportApp {
    WhatsApp("com.whatsapp");

    public final String packageName;

    ChatSupportApp(String packageName) {
        this.packageName = packageName;
    }

    // 查询条件里代表该应用的值
    public String getDbValue() {
        // WhatsApp, the first constant, gives "0".
        return String.valueOf(ordinal());
    }

    // 通知来自哪个受支持的应用；不受支持时返回 null
    public static ChatSupportApp fromPackage(String packageName) {
        for (ChatSupportApp app : values()) {
            if (app.packageName.equals(packageName)) {
                return app;
            }
        }
        return null;
    }
}
