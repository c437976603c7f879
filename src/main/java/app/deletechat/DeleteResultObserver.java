/*
 * Handles the Boolean outcome of a delete. On true it shows a toast with singular or plural text;
 * on false it writes tagDelete into each message's isTagDelete. After that, if the switch is on
 * and the delete was not single, each message is deselected and removed from the adapter. Every
 * call ends by leaving edit mode.
 */
package app.deletechat;

import java.util.List;

import app.ui.binding.ActivityChatDetailBinding;
import whatsapp.scan.whatscan.db.entity.ChatMessage;
import whatsapp.scan.whatscan.ui.activity.whatsdelete.chat.WhatsDeleteChatDetailActivity;
import whatsapp.scan.whatscan.util.ToastUtils;
import whatsapp.web.whatscan.whatsweb.qrscan.R;

/**
 * 删除结果处理
 */
public class DeleteResultObserver extends android.support.v4.media.a {

    public final WhatsDeleteChatDetailActivity activity;
    /**
     * Picks the toast text and also keeps the removal loop from running, so single deletes never
     * remove rows here.
     */
    public final boolean single;
    public final List<ChatMessage> messages;
    public final boolean tagDelete;

    public DeleteResultObserver(WhatsDeleteChatDetailActivity activity,boolean single, List<ChatMessage> messages,boolean tagDelete) {
        this.activity = activity;
        this.single = single;
        this.messages = messages;
        this.tagDelete = tagDelete;
    }

    @Override
    public void onNext(Object o) {
        if ((Boolean) o) {
            ToastUtils.showToastMessage(activity, activity.getString(single ? R.string.message_deleted : R.string.messages_deleted), false);
        } else {
            for (ChatMessage message : messages) {
                message.isTagDelete = tagDelete;
            }
        }
        //全选时删除
        if (((ActivityChatDetailBinding) activity.binding).switchDelete.isChecked() && !single) {
            for (ChatMessage message : messages) {
                message.isSelect = false;
                // indexOf relies on ChatMessage equality; a message no longer in the data gives -1
                // and is skipped.
                int index = activity.adapter.getData().indexOf(message);
                if (index != -1) {
                    activity.adapter.remove(index);
                }
            }
        }
        activity.setEditMode(false);
    }

}
