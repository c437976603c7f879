/*
 * Runs after a delete completes and removes each message from the given list and from the
 * adapter's data, then leaves edit mode. The rows are removed whatever the Boolean value is.
 */
package app.deletechat;

import java.util.Iterator;
import java.util.List;

import whatsapp.scan.whatscan.db.entity.ChatMessage;
import whatsapp.scan.whatscan.ui.activity.whatsdelete.chat.WhatsDeleteChatDetailActivity;

public class RemoveMessagesObserver extends android.support.v4.media.a {

    public final    WhatsDeleteChatDetailActivity activity;
    public final    List<ChatMessage> messages;

    public RemoveMessagesObserver(WhatsDeleteChatDetailActivity activity, List<ChatMessage> messages) {
        this.activity = activity;
        this.messages = messages;
    }

    @Override
    public void onNext(Object o) {
        Boolean success = (Boolean)o;
        Iterator<ChatMessage> iterator = messages.iterator();
        while (iterator.hasNext()){
            ChatMessage message = iterator.next();
            // Removing through the iterator empties the passed list without a
            // ConcurrentModificationException. On the delete-click path, that list is the
            // adapter's selection.
            iterator.remove();
            activity.adapter.getData().remove(message);
        }
        activity.setEditMode(false);
    }

}
