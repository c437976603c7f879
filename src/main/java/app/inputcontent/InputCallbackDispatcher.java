/*
 * Routes many unrelated callback interfaces through one class: each instance holds a target object
 * and an integer kind, and every interface method casts target to the type it needs. invoke and
 * apply each serve several uses and switch on kind to pick one; the other methods ignore kind.
 * commitContent turns IME content into a payload for the target View, apply runs database,
 * status-loading and download work, and the messaging methods store values and forward replies.
 * The creator must pair target and kind to match, because a mismatch fails with a
 * ClassCastException when the callback fires.
 */
package app.inputcontent;

import analytics.PlayerListener;

import android.content.ClipData;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputContentInfo;

import app.db.CacheDao;
import app.db.CacheDbHelper;
import app.dao.CacheDaoImpl;
import collections.ListUtils;

import com.lib.flutter.encrypt.NativeAppGlobalApi;

import app.deletechat.WhatsDeleteChatFragment;
import io.reactivex.disposables.Disposable;
import app.dispatch.AppFactory;
import video.preview.VideoSource;
import app.gdpr.GdprHelper;
import installations.TokenResult;
import callbacks.Action;
import listeners.NativeAdapter;
import metrics.GuardedWork;
import metrics.MetricsRepository;
import app.dispatch2.FileMappers;
import playback.PlaybackState;
import app.preview.DeleteImageObserver;
import savedstatus.SavedStatusLoader;
import app.rx.schedulers.RxSchedulers;
import sorting.Comparators;
import io.reactivex.Observable;
import io.reactivex.internal.operators.observable.ObservableMap;
import app.keys.StatusItem;
import strings.StringDecoder;
import com.google.android.gms.tasks.Task;
import tasks.TaskCompleter;
import com.google.android.gms.tasks.Tasks;
import viewcompat.ContentPayload;
import viewcompat.ViewTagStore;
import app.web.WebBridge;
import chat.db.ResultWrapper;

import java.io.File;
import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import whatsapp.scan.whatscan.bean.ChatGroupBean;
import whatsapp.scan.whatscan.bean.type.ChatSupportApp;
import whatsapp.scan.whatscan.db.entity.DownloadFileEntity;
import whatsapp.scan.whatscan.ui.activity.image.ImagePreviewActivity;
import whatsapp.scan.whatscan.ui.activity.staussaver.saved.SavedStatusActivity;
import whatsapp.scan.whatscan.ui.activity.whatsweb.WhatsBralaTraActivity;
import whatsapp.scan.whatscan.util.DownloadFileUtils;
import whatsapp.scan.whatscan.util.AppLogger;

public final class InputCallbackDispatcher implements InputCallback, guard.Callbacks.Result, MetricsRepository.Clock, NativeAdapter.Callback, tasks.OnSuccessListener, tasks.OnFailureListener, messaging.Callbacks.Reply, messaging.Callbacks.Error, ImagePreviewActivity.ConfirmCallback, app.func.ThrowingFunction, app.func.ThrowingConsumer {
    /**
     * Read only by invoke and apply to choose a branch.
     */
    public final int kind;
    /**
     * Object every callback acts on; its runtime type must match the cast in whichever method is
     * called.
     */
    public final Object target;

    public InputCallbackDispatcher(Object obj, int kind) {
        this.kind = kind;
        this.target = obj;
    }

    /**
     * The result is true exactly when ViewTagStore.performReceiveContent returns null for the
     * built payload, and a true result makes ContentInputConnection skip its fallback.
     */
    public boolean commitContent(InputContentCompat inputContentCompat, int flags, Bundle bundle) {
        View view = (View) this.target;
        // Bit 1 is InputConnection.INPUT_CONTENT_GRANT_READ_URI_PERMISSION; when it is set, read
        // access is requested first, and a failure returns false so the wrapped connection can try
        // instead.
        if (Build.VERSION.SDK_INT >= 25 && (flags & 1) != 0) {
            try {
                inputContentCompat.impl.requestPermission();
            } catch (Exception e) {
                Log.w("InputConnectionCompat", "Can't insert content from IME; requestPermission() failed", e);
                return false;
            }
            // Copies the incoming bundle instead of writing into the caller's, then stores the
            // platform info under the androidx extra key so a receiver can reach it.
            bundle = bundle == null ? new Bundle() : new Bundle(bundle);
            bundle.putParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO", (InputContentInfo) inputContentCompat.impl.unwrap());
        }
        // Builds a one-item ClipData from the content URI, using the IME's description.
        ClipData clipData = new ClipData(inputContentCompat.impl.getDescription(), new ClipData.Item(inputContentCompat.impl.getContentUri()));
        // Only the API level decides the builder; both get the same clip and the same source
        // value.
        ContentPayload.Builder builder = Build.VERSION.SDK_INT >= 31 ? new ContentPayload.Api31Builder(clipData, 2) : new ContentPayload.LegacyBuilder(clipData, 2);
        builder.setLinkUri(inputContentCompat.impl.getLinkUri());
        builder.setExtras(bundle);
        return ViewTagStore.performReceiveContent(view, builder.build()) == null;
    }

    /**
     * Stores the received Disposable in the target activity's subscription field, replacing any
     * earlier reference.
     */
    @Override // app.func.ThrowingConsumer
    public void accept(Object obj) {
        ((WhatsBralaTraActivity) this.target).subscription = (Disposable) obj;
    }

    /**
     * Copies a finished task's outcome into the target TaskCompleter: the result on success, or
     * the exception on failure. A failed task whose getException() is null leaves the completer
     * untouched, and the return value is always null.
     */
    @Override // tasks.OnSuccessListener
    public Object then(Task task) {
        TaskCompleter taskCompletionSource = (TaskCompleter) this.target;
        if (task.isSuccessful()) {
            taskCompletionSource.setResult(task.getResult());
        } else if (task.getException() != null) {
            taskCompletionSource.setException(task.getException());
        }
        return null;
    }

    @Override // listeners.NativeAdapter.Callback
    public void invoke(Object obj) {
        // Kind 3 replays a stored playWhenReady and playback state to an ExoPlayer listener; every
        // other kind reports the target release event to a PlayerListener.
        switch (this.kind) {
            case 3:
                com.google.android.exoplayer2.Player.Listener listener = (com.google.android.exoplayer2.Player.Listener) obj;
                PlaybackState playerState = (PlaybackState) this.target;
                listener.onPlayerStateChanged(playerState.playWhenReady, playerState.playbackState);
                break;
            default:
                ((PlayerListener) obj).onPlayerReleased((PlayerListener.ReleaseEvent) this.target);
                break;
        }
    }

    /**
     * Acts only on StatusItem entries and ignores anything else. The item goes into a one-element
     * list, is mapped through AppFactory.factory14 and passed to RxSchedulers.subscribeWithError
     * with the activity, and the result reaches a DeleteImageObserver that holds the confirmed
     * index.
     */
    @Override // ImagePreviewActivity.ConfirmCallback
    public void onItemConfirmed(VideoSource previewItem, int index) {
        ImagePreviewActivity imagePreviewActivity = (ImagePreviewActivity) this.target;
        if (previewItem instanceof StatusItem) {
            ArrayList arrayList = new ArrayList();
            arrayList.add(previewItem);
            RxSchedulers.subscribeWithError(Observable.just(arrayList).map(AppFactory.factory14), imagePreviewActivity).subscribe(new DeleteImageObserver(imagePreviewActivity, index));
        }
    }

    /**
     * Sets the installation auth token as a request header on the target connection, then returns
     * an already completed task with a null result.
     */
    @Override // tasks.OnFailureListener
    public Task continueWith(Object obj) {
        HttpURLConnection httpURLConnection = (HttpURLConnection) this.target;
        httpURLConnection.setRequestProperty("X-Goog-Firebase-Installations-Auth", ((TokenResult) obj).getToken());
        return Tasks.forResult(null);
    }

    /**
     * Kind 2 clears dropped log events and records the upload time, 10 loads saved statuses, 12
     * builds the chat group list, and any other kind resolves a download. Checked throwables from
     * any branch leave through sneakyThrow unchanged.
     */
    @Override // app.func.ThrowingFunction
    public Object apply(Object obj) {
        try {
            switch (this.kind) {
                case 2:
                    MetricsRepository metricsRepository = (MetricsRepository) this.target;
                    SQLiteDatabase sQLiteDatabase = (SQLiteDatabase) obj;
                    // Dropped events are deleted before the timestamp update; the repository
                    // clock's value is concatenated into the SQL as a plain number.
                    sQLiteDatabase.compileStatement("DELETE FROM log_event_dropped").execute();
                    sQLiteDatabase.compileStatement("UPDATE global_log_event_state SET last_metrics_upload_ms=" + metricsRepository.clock.currentTimeMs()).execute();
                    return null;
                case 10:
                    return SavedStatusLoader.loadSaved((SavedStatusActivity) this.target);
                case 12:
                    WhatsDeleteChatFragment whatsDeleteChatFragment = (WhatsDeleteChatFragment) this.target;
                    CacheDao cacheDao = CacheDbHelper.getInstance(whatsDeleteChatFragment.getActivity()).getCacheDao();
                    ChatSupportApp chatSupportApp = ChatSupportApp.WhatsApp;
                    // Assumes the helper's DAO is a CacheDaoImpl, since getDatabase, mapRow,
                    // mapMessage and qualifiedColumn are reached through that class.
                    CacheDaoImpl chatDao = (CacheDaoImpl) cacheDao;
                    long currentTimeMillis = System.currentTimeMillis();
                    SQLiteDatabase database = chatDao.getDatabase();
                    // Gets one ChatGroupBean per row of the outer query, each filled from that row
                    // and up to two inner queries.
                    ArrayList arrayList = new ArrayList();
                    Cursor cursor = null;
                    Cursor cursor2 = null;
                    try {
                        try {
                            // Outer cursor over groups for the WhatsApp app value; each row gives
                            // the group name and, through mapRow, the icon.
                            cursor2 = database.rawQuery(StringDecoder.decode("", ""), new String[]{chatSupportApp.getDbValue()});
                            while (cursor2.moveToNext()) {
                                String groupName = cursor2.getString(cursor2.getColumnIndexOrThrow(StringDecoder.decode("", "")));
                                AppLogger.logDebug(StringDecoder.decode("", "") + groupName);
                                ChatGroupBean chatGroupBean = new ChatGroupBean();
                                chatGroupBean.icon = chatDao.mapRow(cursor2).icon;
                                String unreadSql = StringDecoder.decode("", "");
                                // The first column of the first row becomes unReadCount; when
                                // there is no row the bean keeps its default count.
                                cursor = database.rawQuery(unreadSql, new String[]{groupName, StringDecoder.decode("", ""), chatSupportApp.getDbValue()});
                                if (cursor.moveToFirst()) {
                                    chatGroupBean.unReadCount = cursor.getInt(0);
                                }
                                // Each inner cursor is closed before the variable is reused, so at
                                // most one inner cursor is open at a time.
                                cursor.close();
                                // Built from fixed fragments and table-qualified columns, with the
                                // group name and the app value each bound twice. Its first row,
                                // when present, becomes lastChatMessage, and that message's
                                // sendTime becomes the bean time.
                                cursor = database.rawQuery(StringDecoder.decode("", "")
                                        + chatDao.qualifiedColumn(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                                        + StringDecoder.decode("", "")
                                        + chatDao.qualifiedColumn(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                                        + StringDecoder.decode("", "")
                                        + chatDao.qualifiedColumn(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                                        + StringDecoder.decode("", "")
                                        + chatDao.qualifiedColumn(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                                        + StringDecoder.decode("", "")
                                        + StringDecoder.decode("", "")
                                        + StringDecoder.decode("", ""),
                                        new String[]{groupName, groupName, chatSupportApp.getDbValue(), chatSupportApp.getDbValue()});
                                if (cursor.moveToFirst()) {
                                    chatGroupBean.time = (chatGroupBean.lastChatMessage = chatDao.mapMessage(cursor)).sendTime;
                                }
                                cursor.close();
                                chatGroupBean.groupName = groupName;
                                arrayList.add(chatGroupBean);
                            }
                            if (cursor2 != null) {
                                cursor2.close();
                            }
                            // On the normal path the last inner cursor is already closed, so
                            // isClosed prevents a second close.
                            if (cursor != null && !cursor.isClosed()) {
                                cursor.close();
                            }
                        } catch (Exception e) {
                            AppLogger.logError(e);
                            if (cursor2 != null) {
                                cursor2.close();
                            }
                            if (cursor != null && !cursor.isClosed()) {
                                cursor.close();
                            }
                        }
                        AppLogger.logDebug(StringDecoder.decode("", "") + (System.currentTimeMillis() - currentTimeMillis) + StringDecoder.decode("", ""));
                        // Sorted with Comparators.GROUP_ORDER after the elapsed time is logged.
                        Collections.sort(arrayList, Comparators.GROUP_ORDER);
                        return arrayList;
                    } catch (Throwable th) {
                        if (cursor2 != null) {
                            cursor2.close();
                        }
                        if (cursor != null && !cursor.isClosed()) {
                            cursor.close();
                        }
                        throw th;
                    }
                default:
                    WebBridge webBridge = (WebBridge) this.target;
                    ResultWrapper wrap = (ResultWrapper) obj;
                    DownloadFileEntity entity = (DownloadFileEntity) wrap.value;
                    Observable observable;
                    // A non-null entity whose file is missing is downloaded again, and each
                    // emission is mapped through FileMappers. Otherwise, including a null entity,
                    // the wrapper is emitted unchanged.
                    if (entity != null && !new File(entity.filePath).exists()) {
                        ArrayList<DownloadFileEntity> arrayList2 = new ArrayList<>();
                        arrayList2.add(entity);
                        Observable downloads = DownloadFileUtils.createDownloadObservable(webBridge.activity, arrayList2);
                        observable = new ObservableMap<>(downloads, FileMappers.INSTANCE);
                    } else {
                        observable = Observable.just(wrap);
                    }
                    return observable;
            }
        } catch (Throwable th) {
            // Lets checked exceptions from the database and file work escape without wrapping,
            // since apply declares none.
            throw sneakyThrow(th);
        }
    }

    /**
     * Expects a list whose first two entries are strings, a key and a value, and stores them
     * through putString. After that attempt it replies once: a one-element list holding null on
     * success, or the list from flutterErrorToList on any throwable.
     */
    @Override // messaging.Callbacks.Error
    public void onMessage(Object obj, messaging.Callbacks.Reply reply) {
        NativeAppGlobalApi nativeAppGlobalApi = (NativeAppGlobalApi) this.target;
        List arguments = (List) obj;
        String first = (String) arguments.get(0);
        String second = (String) arguments.get(1);
        List wrapped;
        try {
            nativeAppGlobalApi.putString(first, second);
            wrapped = ListUtils.listOf(null);
        } catch (Throwable th) {
            wrapped = GdprHelper.flutterErrorToList(th);
        }
        reply.reply(wrapped);
    }

    /**
     * Ignores the reply value and runs the target Action.
     */
    @Override // messaging.Callbacks.Reply
    public void reply(Object obj) {
        ((Action) this.target).invoke();
    }

    /**
     * Returns whatever the target GuardedWork's perform produces.
     */
    @Override // guard.Callbacks.Result
    public Object run() {
        return ((GuardedWork) this.target).perform();
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at run time, so the original throwable escapes unchanged; the
        // RuntimeException return type only lets callers write throw sneakyThrow(...).
        throw (T) thrown;
    }
}
