/*
 * Enters edit mode on the chat detail screen when a message is long-pressed, and marks that
 * message as the first selection.
 */
package app.adapter;

import android.view.View;

import whatsapp.scan.whatscan.db.entity.ChatMessage;
import whatsapp.scan.whatscan.ui.activity.whatsdelete.chat.WhatsDeleteChatDetailActivity;
import whatsapp.scan.whatscan.ui.adapter.WhatsDeleteChatDetailListAdapter;

public final class WhatsDeleteLongClickListener implements View.OnLongClickListener {
    public final WhatsDeleteChatDetailListAdapter adapter;
    public final ChatMessage message;

    public WhatsDeleteLongClickListener(WhatsDeleteChatDetailListAdapter whatsDeleteChatDetailListAdapter, ChatMessage chatMessage) {
        this.adapter = whatsDeleteChatDetailListAdapter;
        this.message = chatMessage;
    }

    @Override
    public final boolean onLongClick(View view) {
        WhatsDeleteChatDetailListAdapter whatsDeleteChatDetailListAdapter = this.adapter;
        ChatMessage chatMessage = this.message;
        // During select mode the press is left unconsumed, so selection does not restart.
        if (whatsDeleteChatDetailListAdapter.isSelectMode()) {
            return false;
        }
        // The message is flagged, the activity, which must be a WhatsDeleteChatDetailActivity,
        // enters edit mode, and only then does selectMessage run.
        chatMessage.isSelect = true;
        ((WhatsDeleteChatDetailActivity) whatsDeleteChatDetailListAdapter.activity).setEditMode(true);
        whatsDeleteChatDetailListAdapter.selectMessage(chatMessage);
        return true;
    }
}
