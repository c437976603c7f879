/*
 * Listens to the status bar and keeps the messages shown by supported chat apps. Each posted
 * notification is read into ChatMessage rows, which are compared with the last list seen for that
 * chat in postedMessages. A message whose time and sender match an earlier one but whose text
 * differs is taken as replaced: the earlier text is marked deleted through the DAO and a
 * DeleteMessageNotification is posted. Other messages are stored when no identical row exists.
 * While the listener is connected, fileObservers holds one observer per watched directory;
 * stopWatching empties it on disconnect or destroy.
 */
package whatsapp.scan.whatscan.service;

import android.app.Notification;
import android.content.Context;
import android.database.DatabaseUtils;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.FileObserver;
import android.service.notification.NotificationListenerService;
import android.service.notification.StatusBarNotification;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;
import androidx.core.app.Person;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.dao.CacheDaoImpl;
import app.db.CacheDbHelper;
import app.dispatch2.ActionDispatcher;
import app.dispatch2.CallbackHandler;
import app.keys.MessageKey;
import app.notify.DownloadFolderObserver;
import app.notify.NotificationHelper;
import app.rx.schedulers.RxSchedulers;
import app.ui.EventAdapter;
import io.reactivex.Observable;
import io.reactivex.functions.Function;
import strings.StringDecoder;
import whatsapp.scan.whatscan.bean.type.ChatSupportApp;
import whatsapp.scan.whatscan.db.entity.ChatMessage;
import whatsapp.scan.whatscan.notication.NotificationUtil;
import whatsapp.scan.whatscan.util.AppLogger;
import whatsapp.scan.whatscan.util.SystemUtils;

/**
 * 通知监听服务：把受支持聊天应用（ChatSupportApp）的消息通知存进已删除消息库；同一条消息在更新后的通知里
 * 内容被替换时，就是被对方删除了，把原消息标为已删除并提醒用户。连接期间有存储权限时，还监听聊天应用的
 * 媒体目录，被删除的媒体由 DownloadFolderObserver 保留下来。
 */
public class ChatService extends NotificationListenerService {
    public static final int DEFAULT_FLAGS;

    static {
        DEFAULT_FLAGS = 0;
    }

    // 正在监听的目录：路径 → 监听器
    public final Map<String, FileObserver> fileObservers = new HashMap<>();
    public boolean scanning = false;
    /**
     * True until the listener connects and again after stopWatching. watchDirectory adds no
     * observer while it is set, so a directory walk that finishes after disconnection watches
     * nothing.
     */
    public boolean disconnected = true;
    // 每个聊天上一次通知里的消息，用来发现内容被替换（被删除）的消息
    public final Map<String, List<ChatMessage>> postedMessages = new HashMap<>();

    @Override
    public void onListenerConnected() {
        super.onListenerConnected();
        // Cleared before the watch chain starts, because watchDirectory would otherwise refuse
        // every directory.
        disconnected = false;
        // 有存储权限（CallbackHandler 10）时开始监听媒体目录（EventAdapter 的默认分支）
        RxSchedulers.subscribeIoMain(Observable.just("").map(new CallbackHandler(this, 10)).flatMap(new EventAdapter(this, 15)))
                .subscribe(new android.support.v4.media.a() {
                    @Override
                    public void onError(Throwable e) {
                        AppLogger.logError(e);
                    }
                });
    }

    @Override
    public void onListenerDisconnected() {
        // Observers are stopped before the framework tears the listener down, so no file events
        // arrive for a disconnected service.
        stopWatching();
        super.onListenerDisconnected();
    }

    @Override
    public void onDestroy() {
        stopWatching();
        super.onDestroy();
    }

    public final void stopWatching() {
        // Set first, so any watchDirectory call that comes after this adds no new observer to the
        // map being cleared.
        disconnected = true;
        for (FileObserver observer : fileObservers.values()) {
            observer.stopWatching();
        }
        // Emptying the map lets the next connection watch the same paths again; watchDirectory
        // skips any path already present as a key.
        fileObservers.clear();
        scanning = false;
    }

    // 外部存储上聊天应用数据所在的根目录（Android 11 起在 Android/media 下）
    public static File storageRoot() {
        // On API 30 and up the chat data sits in a subdirectory of external storage; on older
        // versions it sits at the root of external storage.
        return Build.VERSION.SDK_INT >= 30
                ? new File(Environment.getExternalStorageDirectory(), StringDecoder.decode("", ""))
                : Environment.getExternalStorageDirectory();
    }

    // 监听聊天应用的媒体目录及其子目录；目录还不存在时返回 false
    public boolean watchChatDirectories() {
        File mediaDir = new File(storageRoot(), StringDecoder.decode("", ""));
        if (!mediaDir.isDirectory()) {
            return false;
        }
        watchDirectory(mediaDir);
        return true;
    }

    public final void watchDirectory(File dir) {
        String path = dir.getAbsolutePath();
        // Keyed by absolute path, so each directory gets at most one observer, even when several
        // walks reach it.
        if (disconnected || fileObservers.containsKey(path)) {
            return;
        }
        DownloadFolderObserver observer = new DownloadFolderObserver(path);
        // 目录里新建的子目录也要监听（ActionDispatcher.onFileChanged）
        observer.listener = new ActionDispatcher(this, 17);
        // The observer is registered before it starts, so a second call for the same path, for
        // example from the listener reporting a new folder, already finds it in the map.
        fileObservers.put(path, observer);
        observer.startWatching();
        // listFiles returns null when the path is no longer a directory or cannot be read; the
        // walk then stops at this level.
        File[] children = dir.listFiles();
        if (children != null) {
            for (File child : children) {
                // Hidden directories (names starting with a dot) are not descended into; every
                // other subdirectory is watched recursively to any depth.
                if (child.isDirectory() && !child.isHidden()) {
                    watchDirectory(child);
                }
            }
        }
    }

    @Override
    public void onNotificationPosted(StatusBarNotification sbn) {
        if (sbn == null || !NotificationHelper.isFeatureEnabled()) {
            return;
        }
        ChatSupportApp app = ChatSupportApp.fromPackage(sbn.getPackageName());
        // Group-summary notifications repeat what their child notifications already show, so
        // reading them would produce duplicate messages.
        if (app == null || (sbn.getNotification().flags & Notification.FLAG_GROUP_SUMMARY) != 0) {
            return;
        }
        List<ChatMessage> current = readMessages(sbn, app);
        if (current.isEmpty()) {
            return;
        }
        // All messages from one notification share the same groupName, so the chat is keyed by the
        // first one. put stores the new list and returns the previous one, which is null the first
        // time a chat is seen.
        List<ChatMessage> previous = postedMessages.put(current.get(0).groupName, current);
        final List<MessageKey> deletedKeys = new ArrayList<>();
        final List<ChatMessage> toSave = new ArrayList<>();
        for (ChatMessage message : current) {
            ChatMessage replaced = null;
            if (previous != null) {
                for (ChatMessage before : previous) {
                    // A match means "same message, new text". For example, an earlier message at
                    // 1000 from Ann reading "hi", now shown at 1000 from Ann with different text,
                    // yields a key holding Ann, 1000 and "hi". Unmatched messages, including
                    // unchanged repeats, go to toSave, where the database count removes
                    // duplicates.
                    if (before.sendTime == message.sendTime && TextUtils.equals(before.senderName, message.senderName)
                            && !TextUtils.equals(before.senderContent, message.senderContent)) {
                        replaced = before;
                        break;
                    }
                }
            }
            if (replaced == null) {
                toSave.add(message);
            } else {
                MessageKey key = new MessageKey();
                key.type = replaced.chatPackage;
                key.time = replaced.sendTime;
                key.sender = replaced.senderName;
                key.content = replaced.senderContent;
                deletedKeys.add(key);
            }
        }
        final Context context = this;
        final CacheDaoImpl dao = (CacheDaoImpl) CacheDbHelper.getInstance(this).getCacheDao();
        RxSchedulers.subscribeIoMain(Observable.just(toSave).map(new Function<List<ChatMessage>, Boolean>() {
            @Override
            public Boolean apply(List<ChatMessage> messages) {
                List<ChatMessage> unsaved = new ArrayList<>();
                for (ChatMessage message : messages) {
                    // Counts rows equal to this message in package, chat, time, sender and text;
                    // only a count of 0 means it is not stored yet.
                    long stored = DatabaseUtils.queryNumEntries(dao.getDatabase(), StringDecoder.decode("", ""), StringDecoder.decode("", ""),
                            new String[]{String.valueOf(message.chatPackage), message.groupName, String.valueOf(message.sendTime), message.senderName, message.senderContent});
                    if (stored == 0) {
                        unsaved.add(message);
                    }
                }
                if (!unsaved.isEmpty()) {
                    dao.saveMessages(unsaved);
                }
                // 把被替换掉的原消息标为已删除（CallbackHandler 8）
                return !deletedKeys.isEmpty() && Boolean.TRUE.equals(new CallbackHandler(dao, 8).apply(deletedKeys));
            }
        })).subscribe(new android.support.v4.media.a() {
            @Override
            public void onNext(Object found) {
                if ((Boolean) found) {
                    // Posted only when the handler reported TRUE for the replaced messages; saving
                    // new messages alone never triggers it.
                    NotificationUtil.instance.show(context, NotificationUtil.NotificationType.DeleteMessageNotification);
                }
            }

            @Override
            public void onError(Throwable e) {
                AppLogger.logError(e);
            }
        });
    }

    // 读出通知里的消息：有 MessagingStyle 时逐条读，否则标题和正文算一条
    public final List<ChatMessage> readMessages(StatusBarNotification sbn, ChatSupportApp app) {
        Notification notification = sbn.getNotification();
        Bundle extras = notification.extras;
        List<ChatMessage> list = new ArrayList<>();
        NotificationCompat.MessagingStyle style = NotificationCompat.MessagingStyle.extractMessagingStyleFromNotification(notification);
        CharSequence title = extras.getCharSequence(Notification.EXTRA_TITLE);
        // The conversation title, which group chats set, names the chat; otherwise the
        // notification title is used. Without either, the notification is ignored.
        CharSequence chatName = style != null && style.getConversationTitle() != null ? style.getConversationTitle() : title;
        if (TextUtils.isEmpty(chatName)) {
            return list;
        }
        boolean isGroup = style != null && style.isGroupConversation();
        // Saved once per notification, and the same path is put on every message read from it.
        String iconPath = saveLargeIcon(notification, app, chatName.toString());
        if (style != null && !style.getMessages().isEmpty()) {
            for (NotificationCompat.MessagingStyle.Message message : style.getMessages()) {
                Person person = message.getPerson();
                // Messages without a named Person are attributed to the chat itself.
                CharSequence sender = person != null && person.getName() != null ? person.getName() : chatName;
                list.add(newMessage(sbn, app, chatName, sender, message.getText(), message.getTimestamp(), isGroup, iconPath));
            }
        } else {
            // Without MessagingStyle messages there is no per-message time, so the notification's
            // post time serves as the send time.
            list.add(newMessage(sbn, app, chatName, title, extras.getCharSequence(Notification.EXTRA_TEXT), sbn.getPostTime(), isGroup, iconPath));
        }
        return list;
    }

    public static ChatMessage newMessage(StatusBarNotification sbn, ChatSupportApp app, CharSequence chatName, CharSequence sender,
                                         CharSequence text, long time, boolean isGroup, String iconPath) {
        ChatMessage message = new ChatMessage();
        message.groupName = chatName.toString();
        // Null sender or text is replaced, so the later TextUtils comparisons and the database
        // query always get non-null values.
        message.senderName = sender == null ? message.groupName : sender.toString();
        message.senderContent = text == null ? "" : text.toString();
        message.sendTime = time;
        message.isGroup = isGroup;
        message.senderIconPath = iconPath;
        // The app is stored by its enum ordinal, so reordering ChatSupportApp would change which
        // app stored rows point to.
        message.chatPackage = app.ordinal();
        // Holds the posting notification's id.
        message.lastRowId = sbn.getId();
        return message;
    }

    // 把通知的大图标（聊天头像）存成文件，返回路径；没有大图标时返回 null
    public final String saveLargeIcon(Notification notification, ChatSupportApp app, String chatName) {
        Bitmap bitmap = null;
        // A Bitmap placed directly in the extras is used first. From API 23 the Icon form is
        // tried, and it counts only when it loads as a BitmapDrawable.
        Object largeIcon = notification.extras.get(Notification.EXTRA_LARGE_ICON);
        if (largeIcon instanceof Bitmap) {
            bitmap = (Bitmap) largeIcon;
        } else if (Build.VERSION.SDK_INT >= 23 && notification.getLargeIcon() != null) {
            Drawable drawable = notification.getLargeIcon().loadDrawable(this);
            if (drawable instanceof BitmapDrawable) {
                bitmap = ((BitmapDrawable) drawable).getBitmap();
            }
        }
        if (bitmap == null) {
            return null;
        }
        File dir = new File(getFilesDir(), "chat_icons");
        // The name is the app's db value followed by the hex of the chat name's hash (a hash of
        // 255 gives "ff"), so each new icon for a chat overwrites the previous file.
        String fileName = app.getDbValue() + Integer.toHexString(chatName.hashCode());
        SystemUtils.saveBitmap(bitmap, dir.getAbsolutePath(), fileName);
        File file = new File(dir, fileName);
        // Existence is checked after saving, so a failed save returns null rather than a path with
        // no file behind it.
        return file.exists() ? file.getAbsolutePath() : null;
    }
}
