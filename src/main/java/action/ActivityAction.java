/*
 * Rx Action bound to a chat detail screen: running it only sets that screen's public isLoading
 * field to false, whatever the kind value holds.
 */
package action;

import io.reactivex.functions.Action;

import whatsapp.scan.whatscan.ui.activity.whatsdelete.chat.WhatsDeleteChatDetailActivity;

// 页面上一次加载结束（成功或出错）后执行；kind 12：聊天详情页的一页消息加载完了，允许再加载
public final class ActivityAction implements Action {
    public final WhatsDeleteChatDetailActivity activity;
    public final int kind;

    public ActivityAction(WhatsDeleteChatDetailActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void run() {
        activity.isLoading = false;
    }
}
