/*
 * Opens the detail screen for one chat group when its row is tapped, through the debounced click
 * hook of DebouncedClickListener. The group bean is sent as an extra under EXTRA_CHAT_GROUP, and
 * the screen is started for a result with request code 1004 so the launching activity receives its
 * result.
 */
package app.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import whatsapp.scan.whatscan.bean.ChatGroupBean;
import whatsapp.scan.whatscan.ui.activity.whatsdelete.chat.WhatsDeleteChatDetailActivity;
import whatsapp.scan.whatscan.ui.adapter.WhatsDeleteChatListAdapter;
import whatsapp.scan.whatscan.util.DebouncedClickListener;

public class ChatGroupClickListener extends DebouncedClickListener {
    public final WhatsDeleteChatListAdapter adapter;
    public final ChatGroupBean bean;

    public ChatGroupClickListener(WhatsDeleteChatListAdapter whatsDeleteChatListAdapter, ChatGroupBean bean) {
        this.adapter = whatsDeleteChatListAdapter;
        this.bean = bean;
    }

    @Override
    public void onDebouncedClick(View view) {
        Context context = this.adapter.mContext;
        // startActivityForResult needs an Activity; if the adapter's context is some other
        // Context, the tap does nothing.
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            ChatGroupBean chatGroupBean = this.bean;
            String extraKey = WhatsDeleteChatDetailActivity.EXTRA_CHAT_GROUP;
            // A null bean also makes the tap a no-op instead of opening the detail screen with no
            // group.
            if (chatGroupBean != null) {
                Intent intent = new Intent(activity, WhatsDeleteChatDetailActivity.class);
                intent.putExtra(WhatsDeleteChatDetailActivity.EXTRA_CHAT_GROUP, chatGroupBean);
                activity.startActivityForResult(intent, 1004);
            }
        }
    }
}
