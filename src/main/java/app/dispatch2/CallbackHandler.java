/*
 * Adapts one class to many callback interfaces, so a single object can be passed to RxJava
 * pipelines, activity-result launchers, listener queues, key-event channels and task
 * continuations. Each instance pairs a target object with a kind number, and every method casts
 * target to the type it needs before acting on it. Only apply, onKeyEventResult and invoke branch
 * on kind; the other methods ignore it and assume one fixed target type. Whoever creates an
 * instance must match kind and target to the interface it is registered under, or the first cast
 * throws ClassCastException.
 */
package app.dispatch2;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.util.Log;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import model.ImageItem;
import app.keys.MessageKey;
import app.keys.StatusItem;
import app.login.DebugSettingsFragment;
import app.login.NotificationObserver;
import app.rx.schedulers.RxSchedulers;
import app.ui.TabConfigurator;
import breadcrumbs.DisabledEventSource;
import breadcrumbs.EventHandler;
import breadcrumbs.EventSource;
import callbacks.Action;
import channels.MessageChannel;
import strings.StringDecoder;
import collections.CollectionUtils;
import crashlytics.CrashlyticsInitializer;
import app.dao.CacheDaoImpl;
import app.func.ThrowingConsumer;
import app.func.ThrowingFunction;
import keyevents.KeyEvents;
import keyhandling.ResponseCallbackHolder;
import listeners.ListenerQueue;
import io.reactivex.internal.operators.observable.ObservableJust;
import io.reactivex.internal.operators.observable.ObservableMap;
import playback.PlaybackState;
import statusfiles.StatusFileUtils;
import app.notify.DownloadFolderObserver;
import tasks.TaskContinuation;
import com.google.android.gms.tasks.Task;
import tasks.TaskSource;
import app.tasks.TaskUtils;
import video.preview.DeleteVideoObserver;
import video.preview.VideoSource;

import com.google.android.datatransport.runtime.firebase.transport.LogEventDropped;
import com.google.android.exoplayer2.mediacodec.MediaCodecUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.ExecutorService;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

import whatsapp.scan.whatscan.MyApp;
import whatsapp.scan.whatscan.base.event.EventListener;
import whatsapp.scan.whatscan.db.entity.ChatMessage;
import whatsapp.scan.whatscan.db.entity.DownloadFileEntity;
import whatsapp.scan.whatscan.service.ChatService;
import whatsapp.scan.whatscan.ui.activity.FeedBackActivity;
import whatsapp.scan.whatscan.ui.activity.MainActivity;
import whatsapp.scan.whatscan.ui.activity.video.VideoPreviewActivity;
import whatsapp.scan.whatscan.ui.adapter.RecentStatusAdapter;
import whatsapp.scan.whatscan.util.AppLogger;

// Shared callback object; kind selects which behaviour runs for the multi-case methods.
public final class CallbackHandler implements EventStore.Function, ListenerQueue.Event, EventSource, TaskContinuation, MessageChannel.Reply, ThrowingFunction, androidx.activity.result.ActivityResultCallback, EventListener, VideoPreviewActivity.OnMediaActionListener, ThrowingConsumer {
    /**
     * Chooses the branch in the multi-case methods, for example 8 makes apply treat target as a
     * CacheDaoImpl; it is fixed at construction.
     */
    public final int kind;
    /**
     * Receiver of the callback, cast on each call to whatever type the chosen method and kind
     * expect.
     */
    public final Object target;

    public CallbackHandler(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public void onMediaAction(VideoSource videoSource, int i) {
        // The activity is both the error handler for the pipeline and the owner passed to the
        // delete observer, so it must be non-null.
        VideoPreviewActivity videoPreviewActivity = (VideoPreviewActivity) this.target;
        Objects.requireNonNull(videoPreviewActivity);
        // Sources that are not StatusItem are ignored, so nothing is deleted for them.
        if (videoSource instanceof StatusItem) {
            ArrayList arrayList = new ArrayList();
            arrayList.add((StatusItem) videoSource);
            // A one-element list goes through factory14, and DeleteVideoObserver receives the
            // activity and the position i, so it can act on the right entry once the result
            // arrives.
            RxSchedulers.subscribeWithError(new ObservableJust<>(arrayList).map(app.dispatch.AppFactory.factory14), videoPreviewActivity).subscribe(new DeleteVideoObserver(videoPreviewActivity, i));
        }
    }

    @Override
    public void accept(Object obj) {
        // Used as an error consumer: the Throwable only ends the pull-to-refresh state and is not
        // otherwise handled here.
        SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) this.target;
        Throwable error = (Throwable) obj;
        // A null layout is tolerated, and setRefreshing is called only while the spinner is
        // actually showing.
        if (swipeRefreshLayout != null && swipeRefreshLayout.isRefreshing()) {
            swipeRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    public Object apply(Object obj) {
        switch (this.kind) {
            // Each cursor row holds a count in column 0 and a source string in column 1, and each
            // row is recorded as dropped for age.
            case 0:
                EventStore eventStore = (EventStore) this.target;
                Cursor cursor = (Cursor) obj;
                Objects.requireNonNull(eventStore);
                while (cursor.moveToNext()) {
                    int count = cursor.getInt(0);
                    eventStore.recordDropped(count, LogEventDropped.Reason.MESSAGE_TOO_OLD, cursor.getString(1));
                }
                return null;
            // For each key, matching rows are read back, flagged isTagDelete and saved again. The
            // query arguments follow the key's fields in the order type, time, sender, content.
            case 8:
                CacheDaoImpl messageDao = (CacheDaoImpl) this.target;
                List list = (List) obj;
                Objects.requireNonNull(messageDao);
                Iterator it = list.iterator();
                while (it.hasNext()) {
                    MessageKey messageKey = (MessageKey) it.next();
                    Cursor messageCursor = null;
                    try {
                        messageCursor = messageDao.getDatabase().rawQuery(StringDecoder.decode("", ""), new String[]{Integer.toString(messageKey.type), messageKey.time + "", messageKey.sender, messageKey.content});
                        ArrayList arrayList = new ArrayList();
                        while (messageCursor.moveToNext()) {
                            ChatMessage message = messageDao.readMessage(messageCursor);
                            message.isTagDelete = true;
                            // Inserting at index 0 reverses cursor order, so rows A, B, C are
                            // saved as C, B, A.
                            arrayList.add(0, message);
                        }
                        if (CollectionUtils.isNotEmpty(arrayList)) {
                            messageDao.saveMessages(arrayList);
                        }
                    } catch (Exception e) {
                        // A failure on one key is logged and the loop moves on to the next key,
                        // and the finally block still closes that key's cursor.
                        AppLogger.logError(e);
                    } finally {
                        if (messageCursor != null) {
                            messageCursor.close();
                        }
                    }
                }
                // TRUE is returned even when some or all keys failed, because errors are only
                // logged.
                return Boolean.TRUE;
            case 9:
                DebugSettingsFragment debugSettingsFragment = (DebugSettingsFragment) this.target;
                Boolean flag = (Boolean) obj;
                int noValue = DebugSettingsFragment.NO_VALUE;
                Objects.requireNonNull(debugSettingsFragment);
                // Returns FALSE when the staging directory is missing, cannot be listed (listFiles
                // gives null) or is empty.
                File file = new File(DownloadFolderObserver.getStagingDir(debugSettingsFragment.activity));
                if (!file.exists()) {
                    return Boolean.FALSE;
                }
                File[] listFiles = file.listFiles();
                if (listFiles == null || listFiles.length == 0) {
                    return Boolean.FALSE;
                }
                for (File entryFile : listFiles) {
                    // Each file becomes its own entity with extendInt1 set to 1 and runs through a
                    // separate IO-to-main pipeline, so three files start three independent saves.
                    DownloadFileEntity createFromFile = DownloadFileEntity.createFromFile(entryFile, StringDecoder.decode("", ""), 1);
                    createFromFile.extendInt1 = 1;
                    RxSchedulers.subscribeIoMain(new ObservableMap<>(new ObservableJust<>(createFromFile), new TabConfigurator(debugSettingsFragment, 9))).subscribe(new NotificationObserver(debugSettingsFragment));
                }
                // TRUE only means the saves were started; their results arrive later through
                // NotificationObserver.
                return Boolean.TRUE;
            case 10:
                ChatService chatService = (ChatService) this.target;
                String value = (String) obj;
                int flags = ChatService.DEFAULT_FLAGS;
                // getBaseContext can be null before the service is attached, so the application
                // instance is used as the fallback context.
                Context baseContext = chatService.getBaseContext();
                if (baseContext == null) {
                    baseContext = MyApp.instance;
                }
                return StatusFileUtils.hasStoragePermission(baseContext);
            // Every kind not listed above ends up here and must carry a RecentStatusAdapter
            // target; the single status item is copied using the adapter's context.
            default:
                RecentStatusAdapter recentStatusAdapter = (RecentStatusAdapter) this.target;
                StatusItem statusItem = (StatusItem) obj;
                return StatusFileUtils.copyFiles(recentStatusAdapter.mContext, Collections.singletonList(statusItem));
        }
    }

    @Override
    public void onActivityResult(Object obj) {
        FeedBackActivity feedBackActivity = (FeedBackActivity) this.target;
        Boolean bool = (Boolean) obj;
        int defaultInt = FeedBackActivity.DEFAULT_INT;
        // The result is the camera outcome. On success the stored capture URI, if present, becomes
        // a new image in the adapter.
        Objects.requireNonNull(feedBackActivity);
        AppLogger.logDebug(StringDecoder.decode("", "") + bool);
        if (bool.booleanValue()) {
            Uri uri = feedBackActivity.imageUri;
            if (uri != null) {
                ImageItem imageItem = new ImageItem();
                imageItem.uri = uri;
                feedBackActivity.imgAdapter.addData(imageItem);
            }
        }
        // These fields are cleared and the camera re-enabled whatever the outcome, so a failed or
        // cancelled capture leaves no stale URI behind for the next attempt.
        feedBackActivity.imageUri = null;
        feedBackActivity.imagePath = null;
        feedBackActivity.cameraAllowed = true;
    }

    @Override
    public void onKeyEventResult(Object obj) {
        switch (this.kind) {
            // Kind 6 ignores the reply and just runs the stored action.
            case 6:
                ((Action) this.target).invoke();
                return;
            default:
                KeyEvents.ResponseHandler responseHandler = (KeyEvents.ResponseHandler) this.target;
                // A null reply, a missing key or a value that cannot be read as boolean all count
                // as not handled.
                boolean handled = false;
                if (((JSONObject) obj) != null) {
                    try {
                        handled = ((JSONObject) obj).getBoolean("handled");
                    } catch (JSONException e) {
                        Log.e("KeyEventChannel", "Unable to unpack JSON message: " + e);
                    }
                }
                ((ResponseCallbackHolder) responseHandler).callback.onKeyEventHandled(handled);
                return;
        }
    }

    @Override
    public void enqueueEvent(EventHandler handler) {
        CrashlyticsInitializer crashlyticsInitializer = (CrashlyticsInitializer) this.target;
        // Holding the initializer's lock makes the provider check, the list add and the forward
        // one step for any code that locks the same object.
        synchronized (crashlyticsInitializer) {
            // While the source is still disabled, the handler is also kept for later.
            if (crashlyticsInitializer.settingsProvider instanceof DisabledEventSource) {
                crashlyticsInitializer.listeners.add(handler);
            }
            // Whichever provider is current receives the handler directly, disabled or not.
            crashlyticsInitializer.settingsProvider.enqueueEvent(handler);
        }
    }

    @Override
    public void invoke(Object obj) {
        switch (this.kind) {
            case 1:
                // Kind 1 reports the stored playback error to each listener it is invoked with.
                PlaybackState playbackState = (PlaybackState) this.target;
                com.google.android.exoplayer2.Player.Listener listener = (com.google.android.exoplayer2.Player.Listener) obj;
                listener.onPlayerErrorChanged(playbackState.error);
                return;
            default:
                ((com.google.android.exoplayer2.Player.Listener) obj).onDeviceInfoChanged((com.google.android.exoplayer2.DeviceInfo) this.target);
                return;
        }
    }

    @Override
    public void onActivityEvent(String str, Intent intent) {
        // Only one event name matters here; any other name, and the intent, are ignored.
        MainActivity mainActivity = (MainActivity) this.target;
        String notificationType = MainActivity.pendingNotificationType;
        Objects.requireNonNull(mainActivity);
        if (StringDecoder.decode("", "").equals(str)) {
            // The interstitial ad is shown only when the name matches the decoded constant
            // exactly.
            mainActivity.showInterstitialAd();
        }
    }

    @Override
    public Object then(Task task) {
        TaskSource taskSource = (TaskSource) this.target;
        ExecutorService executorService = TaskUtils.executor;
        // Copies the finished task's outcome into the source. A task that is not successful and
        // has no exception, such as a cancelled one, leaves the source unset.
        if (task.isSuccessful()) {
            taskSource.setResult(task.getResult());
        } else if (task.getException() != null) {
            taskSource.setException(task.getException());
        }
        // The continuation itself yields null; callers read the outcome from the TaskSource.
        return null;
    }
}
