/*
 * Receives the loaded chat list in onNext, hands it to the fragment's adapter, and then switches
 * the fragment to its empty state or its content depending on whether the list has any items.
 */
package app.deletechat;

import java.util.List;

import collections.CollectionUtils;
import strings.StringDecoder;
import whatsapp.scan.whatscan.util.AppLogger;

public class ChatListObserver extends android.support.v4.media.a {

    public final WhatsDeleteChatFragment fragment;

    public ChatListObserver(WhatsDeleteChatFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onNext(Object o) {
        List chats = (List)o;
        AppLogger.logDebug(StringDecoder.decode("", "") + chats.size());
        // The data is set even when the list is empty, and only then is the empty or content view
        // chosen.
        fragment.adapter.setNewData(chats);
        if (CollectionUtils.isEmpty(chats)) {
            fragment.showEmptyState();
        } else {
            fragment.showContent();
        }
    }

}
