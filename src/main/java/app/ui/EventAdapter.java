/*
 * Implements many unrelated callback interfaces in one class. Each method casts the stored target
 * to the type that callback needs and forwards work to it. The kind field picks between bodies
 * only in apply and invoke. The other methods ignore it and depend on the constructor being given
 * a target of the matching type. Callbacks cover database reads and deletes, starting a directory
 * watch, task chaining, tab setup, player listener dispatch and logging hooks.
 */
package app.ui;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;

import androidx.appcompat.widget.i_2;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.lib.flutter.encrypt.FlutterAppApi;

import app.adapter.ListFragmentPagerAdapter;
import app.base.BaseBindingActivity;
import app.dialog.HowToUseDialog;
import callbacks.Action;
import app.check.Checks;
import collections.CollectionUtils;
import app.concurrent.BackgroundExecutors;
import app.config.RemoteSettings;
import app.configdata.SettingsSnapshot;
import app.db.CacheDao;
import app.db.AppDao;
import app.events.ValueCallback;
import app.func.ThrowingConsumer;
import app.func.ThrowingFunction;
import app.log3.LogWriter;
import com.google.firebase.crashlytics.internal.analytics.AnalyticsEventLogger;
import app.notify.DownloadFolderObserver;
import app.notify.NotificationHelper;
import app.playback.PlayerStateInfo;
import playerutil.ListenerGroup;
import io.reactivex.Observable;
import io.reactivex.internal.operators.observable.ObservableEmpty;
import app.service.ServiceStopListener;
import app.dao.CacheDaoImpl;
import app.store.ActivationStep;
import app.sync.SyncGuard;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import app.tasks.TaskCompletion;
import com.google.android.gms.tasks.Tasks;
import strings.StringDecoder;
import app.tracking.Tracker;
import app.tracking.TrackerRegistry;
import app.tracking.TrackerRequest;
import app.transport.DeliveryContext;
import app.ui.binding.SearchListBinding;
import app.ui.binding.TabTextBinding;
import crashlytics.CrashlyticsInitializer;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.ExecutorService;

import whatsapp.scan.whatscan.base.event.EventListener;
import whatsapp.scan.whatscan.db.entity.ChatMessage;
import whatsapp.scan.whatscan.service.ChatService;
import whatsapp.scan.whatscan.ui.activity.FeedBackActivity;
import whatsapp.scan.whatscan.ui.activity.SplashActivity;
import whatsapp.scan.whatscan.ui.activity.staussaver.recent.RecentStatusActivity;
import whatsapp.scan.whatscan.ui.adapter.FeedBackImgAdapter;
import whatsapp.scan.whatscan.util.AppLogger;

/**
 * Nothing checks that target fits the method being called, so a wrong pairing fails with
 * ClassCastException only when the callback fires.
 */
public final class EventAdapter implements SyncGuard.CriticalSection, ListenerGroup.Event, AnalyticsEventLogger, ValueCallback, Continuation, SuccessContinuation, TrackerRequest.Callback, ThrowingFunction, FeedBackImgAdapter.ImageCountListener, EventListener, TabLayoutMediator.TabConfigurationStrategy, ListFragmentPagerAdapter.TabListener, ThrowingConsumer {
    // Selects which callback body runs where one method serves several callers.
    public final int kind;
    /**
     * The receiver of every forwarded call; its runtime type decides which of the interface
     * methods can be used.
     */
    public final Object target;

    public EventAdapter(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    /**
     * Passes the event name and bundle unchanged to the initializer's breadcrumb source.
     */
    @Override
    public void logEvent(String str, Bundle bundle) {
        ((CrashlyticsInitializer) this.target).breadcrumbSource.logEvent(str, bundle);
    }

    @Override
    public void accept(Object obj) {
        // The argument is ignored: any emitted value just ends the refresh spinner, and only a
        // non-null layout that is still refreshing is touched.
        SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) this.target;
        if (swipeRefreshLayout == null || !swipeRefreshLayout.isRefreshing()) {
            return;
        }
        swipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public Object apply(Object obj) {
        // Kind 12 queries rows, kind 13 deletes messages, and every other kind handles the chat
        // service scan flag.
        int i = this.kind;
        switch (i) {
            case 12: {
                AppDao recordDao = (AppDao) this.target;
                String str = (String) obj;
                i_2 helper = (i_2) recordDao;
                SQLiteDatabase database = helper.d();
                ArrayList arrayList = new ArrayList();
                String selection = StringDecoder.decode("", "");
                String[] strArr = {str, StringDecoder.decode("", "")};
                Cursor cursor = null;
                try {
                    try {
                        // The query arguments are the given string plus a fixed second value, and
                        // each row is mapped through the helper. A failure is logged, and the rows
                        // read so far are still returned.
                        cursor = database.query(StringDecoder.decode("", ""), null, selection, strArr, null, null, StringDecoder.decode("", ""));
                        while (cursor.moveToNext()) {
                            arrayList.add(helper.e(cursor));
                        }
                    } catch (Exception e) {
                        AppLogger.logError(e);
                    }
                    // The cursor is closed on both the normal path and the rethrow path. A query
                    // that throws before returning leaves it null.
                    if (cursor != null) {
                        cursor.close();
                    }
                    return arrayList;
                } catch (Throwable th) {
                    if (cursor != null) {
                        cursor.close();
                    }
                    throw th;
                }
            }
            case 13: {
                CacheDao messageDao = (CacheDao) this.target;
                List list = (List) obj;
                CacheDaoImpl repository = (CacheDaoImpl) messageDao;
                Objects.requireNonNull(repository);
                // An empty list returns false without opening a transaction.
                if (!CollectionUtils.isEmpty(list)) {
                    SQLiteDatabase database = repository.getDatabase();
                    try {
                        // All deletes share one transaction. An exception skips
                        // setTransactionSuccessful, so endTransaction in finally rolls back every
                        // delete and false is returned.
                        database.beginTransaction();
                        for (ChatMessage chatMessage : (List<ChatMessage>) list) {
                            String whereClause = StringDecoder.decode("", "");
                            // Rows are matched by the message id converted to a string.
                            String[] whereArgs = {"" + chatMessage.id};
                            database.delete(StringDecoder.decode("", ""), whereClause, whereArgs);
                        }
                        database.setTransactionSuccessful();
                        return true;
                    } catch (Exception e) {
                        AppLogger.logError(e);
                        return false;
                    } finally {
                        database.endTransaction();
                    }
                }
                return false;
            }
            default: {
                ChatService chatService = (ChatService) this.target;
                Boolean bool = (Boolean) obj;
                int flags = ChatService.DEFAULT_FLAGS;
                Objects.requireNonNull(chatService);
                Observable observable;
                // Work starts only for a true flag while no scan is running. scanning is set
                // first, so repeated calls get an empty observable.
                if (bool && !chatService.scanning) {
                    chatService.scanning = true;
                    // The fallback directory watch is set up only when watchChatDirectories
                    // returns false.
                    if (!chatService.watchChatDirectories()) {
                        String key = NotificationHelper.listenerKey;
                        File directory;
                        // On API 30 and above a subdirectory of external storage is watched; below
                        // that, the storage root itself is watched.
                        if (Build.VERSION.SDK_INT >= 30) {
                            directory = new File(Environment.getExternalStorageDirectory(), StringDecoder.decode("", ""));
                        } else {
                            directory = Environment.getExternalStorageDirectory();
                        }
                        File file = null;
                        // A directory that does not exist gets no observer at all.
                        if (directory.exists()) {
                            file = directory;
                        }
                        if (file != null) {
                            DownloadFolderObserver downloadFolderObserver = new DownloadFolderObserver(file.getAbsolutePath());
                            downloadFolderObserver.active = false;
                            downloadFolderObserver.listener = new ServiceStopListener(chatService, downloadFolderObserver);
                            // Once the service is disconnected, the observer is built but neither
                            // stored nor started. The map is keyed by absolute path, so a second
                            // observer for the same path replaces the stored one.
                            if (!chatService.disconnected) {
                                AppLogger.logDebug(StringDecoder.decode("", "") + file.getAbsolutePath());
                                chatService.fileObservers.put(file.getAbsolutePath(), downloadFolderObserver);
                                downloadFolderObserver.startWatching();
                            }
                        }
                    }
                    // TRUE is emitted whether or not an observer was actually started.
                    observable = Observable.just(Boolean.TRUE);
                } else {
                    observable = ObservableEmpty.INSTANCE;
                }
                return observable;
            }
        }
    }

    @Override
    public void onResult(Object obj, Object obj2) {
        Tracker tracker = (Tracker) this.target;
        OnSuccessListener successListener = (OnSuccessListener) obj;
        Tracker.Entry lineInfo = (Tracker.Entry) obj2;
        HashMap<Integer, HashSet<Integer>> hashMap = Tracker.GROUP_MEMBERS;
        Objects.requireNonNull(tracker);
        // The tracker is registered before success is reported to the listener.
        TrackerRegistry.INSTANCE.register(tracker);
        successListener.onSuccess(lineInfo);
    }

    @Override
    public Object execute() {
        Components components = (Components) this.target;
        // Each active context from the store is reported to the listener as added, with value 1.
        // The null return carries no result.
        for (DeliveryContext image : components.loader.loadActiveContexts()) {
            components.listener.onItemAdded(image, 1);
        }
        return null;
    }

    @Override
    public void onComplete(Object unused) {
        Action action = (Action) this.target;
        FlutterAppApi flutterAppApi = FlutterAppApi.instance;
        // Fails fast on a null action instead of invoking it.
        Checks.checkNotNull(action, StringDecoder.decode("", ""));
        action.invoke();
    }

    @Override
    public Task then(Object obj) {
        RemoteSettings remoteSettings = (RemoteSettings) this.target;
        Void unused = (Void) obj;
        // The current tasks of both caches are captured here and given to ActivationStep. It runs
        // on the settings executor once both tasks finish, whether they succeeded or failed.
        final Task<SettingsSnapshot> fetchedTask = remoteSettings.fetchedCache.get();
        final Task<SettingsSnapshot> activatedTask = remoteSettings.activatedCache.get();
        return Tasks.whenAllComplete(fetchedTask, activatedTask).continueWithTask(remoteSettings.executor, new ActivationStep(remoteSettings, fetchedTask, activatedTask));
    }

    @Override
    public void onConfigureTab(TabLayout.Tab tab, int i) {
        RecentStatusActivity recentStatusActivity = (RecentStatusActivity) this.target;
        // titles and tabBindings are indexed by tab position, so both lists need an entry for
        // every tab.
        String str = recentStatusActivity.titles.get(i);
        TabTextBinding tabTextBinding = recentStatusActivity.tabBindings.get(i);
        tabTextBinding.textView.setText(str);
        // Turns off long click and, on API 26 and above where setTooltipText exists, sets an empty
        // tooltip, so the tab shows no default title popup.
        tab.view.setLongClickable(false);
        if (Build.VERSION.SDK_INT >= 26) {
            tab.view.setTooltipText("");
        }
        tab.setCustomView(tabTextBinding.root);
    }

    /** Kind 19: a page of the how-to dialog asks for the next page. */
    public void onNext() {
        ((HowToUseDialog) this.target).autoAdvance.run();
    }

    /**
     * true hides the list and shows the icon, and false does the reverse (8 is GONE, 0 is
     * VISIBLE).
     */
    public void setLoading(boolean z) {
        BaseBindingActivity feedBackActivity = (FeedBackActivity) this.target;
        int i = FeedBackActivity.DEFAULT_INT;
        ((SearchListBinding) feedBackActivity.binding).recyclerView.setVisibility(z ? 8 : 0);
        ((SearchListBinding) feedBackActivity.binding).icon.setVisibility(z ? 0 : 8);
    }

    @Override
    public void invoke(Object obj) {
        // Kind 2 reports the stored error to each listener. Any other kind passes the player's
        // current media metadata.
        switch (this.kind) {
            case 2: {
                PlayerStateInfo stateInfo = (PlayerStateInfo) this.target;
                com.google.android.exoplayer2.Player.Listener listener = (com.google.android.exoplayer2.Player.Listener) obj;
                listener.onPlayerError(stateInfo.error);
                return;
            }
            default: {
                com.google.android.exoplayer2.Player owner = (com.google.android.exoplayer2.Player) this.target;
                ((com.google.android.exoplayer2.Player.Listener) obj).onMediaMetadataChanged(owner.getMediaMetadata());
                return;
            }
        }
    }

    @Override
    public void onActivityEvent(String str, Intent intent) {
        Activity splashActivity = (SplashActivity) this.target;
        int i = SplashActivity.INITIAL_CODE;
        Objects.requireNonNull(splashActivity);
        // Acts only on a matching event name, and does nothing once the activity is finishing or
        // destroyed.
        if (StringDecoder.decode("", "").equals(str)) {
            String fileName = LogWriter.logFileName;
            if (splashActivity.isFinishing() || splashActivity.isDestroyed()) {
                return;
            }
            // verboseLevel is static and is raised on every matching event, so the increase
            // carries over to later log writes.
            LogWriter.verboseLevel++;
            AppLogger.logPair(LogWriter.logFileName, StringDecoder.decode("", ""));
            LogWriter.writeLog(splashActivity, StringDecoder.decode("", ""));
        }
    }

    @Override
    public Object then(Task task) {
        TaskCompletion completion = (TaskCompletion) this.target;
        ExecutorService executorService = BackgroundExecutors.EXECUTOR;
        // Success copies the result into completion.task and failure copies the exception. A
        // failed task with no exception, such as a cancelled one, leaves completion.task unset.
        // Every path returns null.
        if (task.isSuccessful()) {
            Object result = task.getResult();
            completion.task.setResult(result);
            return null;
        } else if (task.getException() == null) {
            return null;
        } else {
            Exception exception = task.getException();
            completion.task.setException(exception);
            return null;
        }
    }
}
