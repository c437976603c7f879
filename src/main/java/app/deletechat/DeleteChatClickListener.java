/*
 * When a button on the delete dialog is clicked, this passes the adapter's selected messages to
 * the cache DAO's deleteMessages through an Rx pipeline. RemoveMessagesObserver then drops those
 * messages from the list and leaves edit mode.
 */
package app.deletechat;

import android.content.DialogInterface;

import java.util.List;
import java.util.Objects;

import collections.CollectionUtils;
import app.db.CacheDao;
import app.db.CacheDbHelper;
import app.rx.schedulers.RxSchedulers;
import whatsapp.scan.whatscan.db.entity.ChatMessage;
import whatsapp.scan.whatscan.ui.activity.whatsdelete.chat.WhatsDeleteChatDetailActivity;

/**
 * 删除点击监听
 */
public final class DeleteChatClickListener implements DialogInterface.OnClickListener {

    public final    WhatsDeleteChatDetailActivity activity;

    public DeleteChatClickListener(WhatsDeleteChatDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        List<ChatMessage> messages = activity.adapter.selectedMessages;
        // With nothing selected, no database work happens and edit mode stays as it is.
        if(CollectionUtils.isEmpty(messages)) return;
        CacheDao cacheDao = CacheDbHelper.getInstance(activity).getCacheDao();
        Objects.requireNonNull(messages, "The item is null");
        // The same list instance goes to the DAO and to RemoveMessagesObserver, which empties it
        // after the delete. The value of which is not read, so any button reaches this path.
        RxSchedulers.subscribeWithError(new io.reactivex.internal.operators.observable.ObservableJust<>(messages).map(cacheDao::deleteMessages), activity)
                .subscribe(new RemoveMessagesObserver(activity,messages));
    }

}
