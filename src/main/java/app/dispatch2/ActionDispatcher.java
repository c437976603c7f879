/*
 * Implements many unrelated callback interfaces in a single class, keeping a target object and a
 * kind code set once in the constructor. Each callback method casts target to the one type it
 * needs, so an instance works only through the interface it was built for. Only apply and invoke
 * branch on kind; every other method ignores it. The apply branches form small pipeline steps:
 * marking stored events dropped, a single-row database lookup, building the list of status files,
 * turning a lookup result into a download or a pass-through value, and deleting downloaded files.
 */
package app.dispatch2;

import android.content.UriPermission;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.FileObserver;
import android.provider.DocumentsContract;
import android.util.Log;
import android.view.Display;
import android.view.View;

import com.google.android.datatransport.runtime.firebase.transport.LogEventDropped;
import com.google.android.material.tabs.TabLayout;
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler;


import java.io.File;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import analytics.AnalyticsBridge;
import providers.ProviderListener;
import breadcrumbs.BlockingEventLogger;
import breadcrumbs.BreadcrumbCollector;
import collections.CollectionUtils;
import crashreport.AnalyticsListener;
import crashlytics.CrashlyticsInitializer;
import app.db.AppDao;
import deferred.DeferredValue;
import deferred.ValueProvider;
import documents.DocumentNode;
import documents.TreeDocumentNode;
import eventlog.AnalyticsEventLogger;
import app.dialog.FeedbackDialog;
import app.bralatra.HowToTabsFragment;
import com.google.android.exoplayer2.metadata.Metadata;
import app.notify.DownloadFolderObserver;
import playbackanalytics.PlaybackAnalyticsListener;
import playerutil.ListenerGroup;
import playerutil.PlayerLog;
import remote.RemoteCall;
import remote.RemoteClient;
import remote.RemoteRegistry;
import reports.ReportEntry;
import reports.ReportSender;
import chat.db.ResultWrapper;
import io.reactivex.Observable;
import rxfunctions.Mapper;
import io.reactivex.internal.operators.observable.ObservableJust;
import io.reactivex.internal.operators.observable.ObservableMap;
import seeking.BinarySeeker;
import seeking.StreamMetadata;
import sorting.SortComparators;
import app.keys.StatusItem;
import statusfiles.MediaFileFilter;
import statusfiles.ModifiedTimeComparator;
import statusfiles.StatusFileUtils;
import strings.StringDecoder;
import app.web.WebBridge;
import tasks.FailureListener;
import tasks.SuccessStep;
import tasks.TaskContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import videoframe.FrameReleaseHelper;
import viewmatch.ViewMatcher;
import whatsapp.scan.whatscan.db.entity.DownloadFileEntity;
import whatsapp.scan.whatscan.service.ChatService;
import whatsapp.scan.whatscan.ui.activity.audio.AudioPreviewActivity;
import whatsapp.scan.whatscan.ui.activity.staussaver.recent.RecentStatusActivity;
import whatsapp.scan.whatscan.util.AppLogger;
import whatsapp.scan.whatscan.util.DownloadFileUtils;
import whatsapp.scan.whatscan.util.FileUtils;

/**
 * Shared callback implementation; {@code kind} selects the behaviour of the multi-purpose callbacks.
 */
public final class ActionDispatcher implements EventStore.Function, ListenerGroup.Event, BinarySeeker.TimeConverter,
        FrameReleaseHelper.DisplayHelper.Listener, DeferredValue.Handler, TaskContinuation, SuccessStep,
        RemoteCall.Handler, ViewMatcher.Predicate, Mapper,
        DownloadFolderObserver.FileEventListener, FeedbackDialog.Listener, AudioPreviewActivity.PreviewCallback,
        com.google.android.material.tabs.TabLayoutMediator.TabConfigurationStrategy {

    /**
     * Read only by apply and invoke; any value not matched by a case there falls to that method's
     * default branch.
     */
    public final int kind;
    /**
     * Its expected type depends on which callback is called and, in apply and invoke, on kind; a
     * mismatch fails with ClassCastException at the cast.
     */
    public final Object target;

    public ActionDispatcher(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }


    /**
     * The argument's type follows kind: a Cursor for 0, a String key for 11, a String for 15, a
     * ResultWrapper for 16, and a Boolean for any other kind.
     */
    @Override
    public Object apply(Object o) {

        switch (kind) {
            case 0: {
                EventStore eventStore = (EventStore) target;
                Cursor cursor = (Cursor) o;

                Objects.requireNonNull(eventStore);
                // Each remaining row is read as column 0 an integer event id and column 1 the
                // encoded event, and all are recorded as dropped for reaching the retry limit.
                while (cursor.moveToNext()) {
                    int lastEventId = cursor.getInt(0);
                    String encodedLogEvent = cursor.getString(1);
                    eventStore.recordDropped(lastEventId, LogEventDropped.Reason.MAX_RETRIES_REACHED, encodedLogEvent);
                }

                // Nothing is produced; this branch is used only for its effect on the event store.
                return null;
            }
            case 11: {
                AppDao downloadDao = (AppDao) target;
                String key = (String) o;
                // The DAO must be this concrete implementation, since d() supplies the database
                // and e() turns a cursor row into an entity.
                androidx.appcompat.widget.i_2 daoImpl = (androidx.appcompat.widget.i_2) downloadDao;
                SQLiteDatabase database = daoImpl.d();
                String selection = StringDecoder.decode("", "");
                String[] selectionArgs = {key};

                // single-row lookup; errors are logged and give an empty result
                Cursor cursor = null;
                Object entity = null;
                try {
                    cursor = database.query(StringDecoder.decode("", ""),
                            null, selection, selectionArgs, null, null,
                            StringDecoder.decode("", ""));
                    // Only the first matching row is converted, even if the query returns several.
                    if (cursor.moveToNext()) {
                        entity = daoImpl.e(cursor);
                    }
                } catch (Exception e) {
                    AppLogger.logError(e);
                } finally {
                    if (cursor != null) {
                        cursor.close();
                    }
                }

                // A wrapper is returned in every case; its value stays null when no row matched or
                // the query threw, which is the case that branch 16 tests for.
                ResultWrapper result = new ResultWrapper<>();
                result.value = entity;
                return result;
            }
            case 15: {
                ArrayList<StatusItem> statusItems;

                RecentStatusActivity recentStatusActivity = (RecentStatusActivity)
                        target;
                String selection = (String) o;


                Objects.requireNonNull(recentStatusActivity);

                int  CHOOSED_STATUSES = RecentStatusActivity.CHOOSED_STATUSES;


                HashMap<String, Uri> uriCache = StatusFileUtils.uriCache;
                // SDK level 30 is Android 11, where direct access to the folder is replaced by a
                // tree permission.
                if (Build.VERSION.SDK_INT < 30) {
                    // older versions list the folders on external storage directly

                    String fileSeparator = File.separator;
                    // relativeDir ends with a separator, so listed files sit directly inside the
                    // last named folder.
                    String relativeDir = StatusFileUtils.appFolderName + fileSeparator + StringDecoder.decode("", "") + fileSeparator +  StringDecoder.decode("", "") + fileSeparator;


                    statusItems
                            = new ArrayList<>();
                    String externalRoot = Environment.getExternalStorageDirectory().getAbsolutePath();

                    File file;
                    MediaFileFilter fileFilter = new MediaFileFilter();
                    // The first location is the relative folder directly under the external
                    // storage root.
                    file = new File(externalRoot + fileSeparator + relativeDir);
                    // A missing folder, or a path that is a file, is skipped, and the second
                    // location is still tried.
                    if (file.isDirectory() && file.exists()) {

                        File[] files = file.listFiles(fileFilter);

                        if (files != null) {
                            for (int i = 0; i < files.length; i++) {
                                File fileTemp = files[i];
                                StatusItem statusItem = new StatusItem();
                                statusItem.path = fileTemp.getAbsolutePath();
                                statusItem.fileType = StatusFileUtils.getFileType(fileTemp);
                                statusItem.fileName = fileTemp.getName();
                                statusItem.lastModified = fileTemp.lastModified();
                                statusItem.uri = FileUtils.getProviderUri(recentStatusActivity, fileTemp);
                                statusItems.add(statusItem);
                            }
                        }
                    }


                    // The second location puts an extra decoded segment between the storage root
                    // and the same relative folder; files from both places go into one list.
                    file = new File(externalRoot + StringDecoder.decode("", "") + relativeDir);
                    if (file.isDirectory() && file.exists()) {

                        File[] files = file.listFiles(fileFilter);

                        if (files != null) {
                            for (int i = 0; i < files.length; i++) {
                                File fileTemp = files[i];
                                StatusItem statusItem = new StatusItem();
                                statusItem.path = fileTemp.getAbsolutePath();
                                statusItem.fileType = StatusFileUtils.getFileType(fileTemp);
                                statusItem.fileName = fileTemp.getName();
                                statusItem.lastModified = fileTemp.lastModified();
                                statusItem.uri = FileUtils.getProviderUri(recentStatusActivity, fileTemp);
                                statusItems.add(statusItem);
                            }
                        }
                    }
                    // The combined list from both folders is sorted once, after both are read.
                    Collections.sort(statusItems, new ModifiedTimeComparator());

                } else {
                    // Android 11+ reads the folder through the persisted tree permission
                    statusItems = new ArrayList<>();



                    // A cached tree URI skips the permission lookup and the folder walk below.
                    Uri treeUri = uriCache.get(StringDecoder.decode("", ""));

                    if (treeUri == null) {


                        String parentName = StringDecoder.decode("", "");
                        String appFolder = StatusFileUtils.appFolderName;

                        // The folder is reached by four nested child lookups from the persisted
                        // tree root; if the permission or any level is missing, documentFile stays
                        // null and nothing is cached, so the next call tries again.
                        UriPermission uriPermission = StatusFileUtils.findPersistedUriPermission(recentStatusActivity);
                        DocumentNode documentFile = null;
                        if (uriPermission != null) {
                            Uri uri = uriPermission.getUri();
                            DocumentNode _documentFile0 = DocumentNode.fromTree(recentStatusActivity, uri);


                            DocumentNode _documentFile1 = _documentFile0.findChild(parentName);
                            if (_documentFile1 != null) {
                                DocumentNode _documentFile2 = _documentFile1.findChild(appFolder);
                                if (_documentFile2 != null) {
                                    DocumentNode _documentFile3 = _documentFile2.findChild(StringDecoder.decode("", ""));
                                    if (_documentFile3 != null) {
                                        documentFile = _documentFile3.findChild(StringDecoder.decode("", ""));
                                    }
                                }
                            }
                        }



                        if (documentFile != null) {
                            // The cast assumes the found node is tree-backed, which holds when it
                            // came from DocumentNode.fromTree.
                            treeUri = ((TreeDocumentNode) documentFile).uri;
                            if (treeUri != null) {
                                uriCache.put(StringDecoder.decode("", ""), treeUri);
                            }
                        }
                    }

                    if (treeUri != null) {


                        Cursor cursor = null;
                        try {

                            // Builds the URI that lists the children of the cached folder rather
                            // than the folder itself.
                            Uri statusUri = DocumentsContract.buildChildDocumentsUriUsingTree(treeUri, DocumentsContract.getDocumentId(treeUri));


                            cursor = recentStatusActivity.getContentResolver().query(statusUri,
                                    new String[]{StringDecoder.decode("", ""),
                                            StringDecoder.decode("", ""),
                                            StringDecoder.decode("", ""),
                                            StringDecoder.decode("", "")},
                                    StringDecoder.decode("", ""), null, null);


                            // The code uses column 0 as the document id for the item URI, column 1
                            // as the modification time, column 2 as the file type and column 3 as
                            // the file name.
                            while (cursor.moveToNext()) {
                                StatusItem statusItem = new StatusItem();
                                Uri nameUri = DocumentsContract.buildDocumentUriUsingTree(treeUri, cursor.getString(0));
                                statusItem.uri = nameUri;
                                statusItem.lastModified = cursor.getLong(1);
                                statusItem.fileType = cursor.getString(2);
                                statusItem.fileName = cursor.getString(3);

                                AppLogger.logDebug(StringDecoder.decode("", "") + statusItem.getLabel() + "  " + statusItem.fileName);
                                // Only items with a non-null label starting with one of two
                                // decoded prefixes are kept; the rest are logged and dropped.
                                if (statusItem.getLabel() != null && (statusItem.getLabel().startsWith(StringDecoder.decode("", "")) || statusItem.getLabel().startsWith(StringDecoder.decode("", "")))) {

                                    statusItems.add(statusItem);
                                }
                            }
                        } catch (Exception e) {
                            // A failure during the query or the loop keeps the items gathered so
                            // far, which are still sorted and returned.
                            e.printStackTrace();
                        } finally {
                            if (cursor != null) {
                                cursor.close();
                            }
                        }
                    }


                    // This path sorts with SortComparators.MODIFIED, not the
                    // ModifiedTimeComparator used for older versions.
                    Collections.sort(statusItems, SortComparators.MODIFIED);

                }
                // Saved copies are matched by file name alone, so a saved file with the same name
                // marks the status as saved whatever its content.
                List<StatusItem> statusSaves = StatusFileUtils.listSavedStatuses(recentStatusActivity);

                // flag the statuses that already have a saved copy with the same file name
                if (CollectionUtils.isNotEmpty(statusItems) && CollectionUtils.isNotEmpty(statusSaves)) {
                    for (StatusItem statusItem : statusItems) {
                        boolean saved = false;
                        // Reset first, so an item with no match ends up false even if it was true
                        // before.
                        statusItem.saved = false;
                        for (StatusItem statusSave : statusSaves) {
                            if (statusItem.fileName != null && statusItem.fileName.equals(statusSave.fileName)) {
                                saved = true;
                                statusItem.saved = saved;
                                break;
                            }
                        }
                    }
                }

                return statusItems;
            }
            case 16: {
                WebBridge webBridge = (WebBridge) target;
                ResultWrapper obj = (ResultWrapper) o;

                Objects.requireNonNull(webBridge);
                // The wrapper is the one made by branch 11, so its value is a DownloadFileEntity
                // or null.
                DownloadFileEntity downloadFileEntity = (DownloadFileEntity) obj.value;

                Observable completableObserveOn;

                int mine = 1;

                // mine is always 1, so the test means the entity exists and its file is gone from
                // disk; for example, a found entity whose file was deleted goes to download, while
                // a null entity or a present file passes the wrapper through.
                if ((downloadFileEntity == null ? 0 : mine) != 0 && !(new File(downloadFileEntity.filePath)).exists()) {
                    ArrayList<DownloadFileEntity> downloadFileEntityArrayList = new ArrayList<>();
                    downloadFileEntityArrayList.add(downloadFileEntity);
                    // Only this one entity is downloaded again, and each emission of the download
                    // is mapped by FileMappers.
                    Observable downloadFileObservable = DownloadFileUtils.downloadFiles(webBridge.activity, downloadFileEntityArrayList);
                    FileMappers l = FileMappers.INSTANCE;
                    Objects.requireNonNull(downloadFileObservable);
                    completableObserveOn = new ObservableMap<>(downloadFileObservable, l);
                } else {
                    // The untouched wrapper is emitted as a single item, so both branches give the
                    // caller an Observable.
                    completableObserveOn = new ObservableJust<>(obj);
                }

                return completableObserveOn;
            }
            // The target must be a list of DownloadFileEntity; a list holding anything else fails
            // with ClassCastException inside the loop.
            default: {
                // deletes the entities' files and passes the flag through
                List me2 = (List) target;
                Boolean b = (Boolean) o;
                for (DownloadFileEntity entity : (List<DownloadFileEntity>) me2) {

                    String path = entity.filePath;

                    DecimalFormat sizeFormat = FileUtils.sizeFormat;


                    File file = new File(path);

                    // Only regular files are deleted; directories and paths that no longer exist
                    // are skipped.
                    if (file.isFile()) {

                        file.delete();


                    }

                }
                // The incoming flag is passed on unchanged, so the chain continues with the same
                // value.
                return b;


            }


        }

    }


    /**
     * The client is released from the registry before the failure reaches the listener, and the
     * failure is turned into an exception for it.
     */
    @Override
    public void accept(Object listenerArg, Object failureArg) {

        RemoteClient client = (RemoteClient) target;

        FailureListener lis = (FailureListener) listenerArg;

        RemoteClient.Failure failure = (RemoteClient.Failure) failureArg;

        HashMap<Integer, HashSet<Integer>> PRIORITY_MAP = RemoteClient.PRIORITY_MAP;
        Objects.requireNonNull(client);

        RemoteRegistry.INSTANCE.release(client);

        lis.onFailure(failure.toException());

    }


    /**
     * Matches when the view is an instance of any listed class, subclasses included; an empty
     * array never matches.
     */
    @Override
    public boolean matches(View view) {
        Class[] clsArr = (Class[]) target;
        for (int i = 0; i < clsArr.length; i++) {


            if (clsArr[i].isInstance(view)) {
                return true;
            }
        }
        return false;
    }

    /** FeedbackDialog.Listener: the feedback screen's dialog closed, so the screen closes too. */
    @Override
    public void onDismissed() {
        ((whatsapp.scan.whatscan.ui.activity.FeedBackActivity) target).finish();
    }

    /**
     * Called with a path; only a path that is an existing directory gets a new observer, and any
     * other path is just logged.
     */
    @Override
    public void onFileChanged(String str) {


        ChatService me = (ChatService) target;
        int flags = ChatService.DEFAULT_FLAGS;


        Objects.requireNonNull(me);

        AppLogger.logDebug(StringDecoder.decode("", "") + str);

        File fileObserver1 = new File(str);
        File file = fileObserver1;
        if (file.isDirectory() && file.exists()) {
            // The observer is stored under its path, so a second event for the same path replaces
            // the stored entry with a new observer.
            FileObserver fileObserver = new DownloadFolderObserver(str);
            ((Map) me.fileObservers).put(str, fileObserver);
            // Watching starts after the observer is stored in the service's map.
            fileObserver.startWatching();


        }
    }

    /**
     * The argument is ignored; the result is an already completed task holding the stored fetch
     * response.
     */
    @Override
    public Task then(Object o) {

        ConfigFetchHandler.FetchResponse me = (ConfigFetchHandler.FetchResponse) target;






        return Tasks.forResult(me);

    }

    /**
     * Each tab shows the root view of the entry at position r, so tabFragments must have an entry
     * for every tab position or List.get throws.
     */
    @Override
    public void onConfigureTab(TabLayout.Tab tab, int r) {

        HowToTabsFragment me = (HowToTabsFragment) target;
        int largeSize = HowToTabsFragment.TAB_INDEX;

        Objects.requireNonNull(me);


        // Long presses on the tab are turned off.
        tab.view.setLongClickable(false);

        // setTooltipText exists only from API 26, so older versions skip it.
        if (Build.VERSION.SDK_INT >= 26) {
            tab.view.setTooltipText("");
        }

        tab.setCustomView(me.tabFragments.get(r).getRoot());


    }

    @Override
    public void onDisplayChanged(Display display) {
        long unadjustedFrameReleaseTimeNs;


        long tediouslySmallAmountOfTime;

        FrameReleaseHelper me = (FrameReleaseHelper) target;
        Objects.requireNonNull(me);
        if (display != null) {
            // The vsync period is one second in nanoseconds divided by the refresh rate; at 60 Hz
            // that is 1,000,000,000 / 60, truncated to 16,666,666 ns.
            unadjustedFrameReleaseTimeNs = (long) ((double) TimeUnit.SECONDS.toNanos(1L) / display.getRefreshRate());
            long unadjustedFrameReleaseTimeNs2 = unadjustedFrameReleaseTimeNs;
            me.vsyncPeriodNs = unadjustedFrameReleaseTimeNs2;


            // The offset is 80 percent of the period in integer math: 16,666,666 × 80 / 100 =
            // 13,333,332 ns at 60 Hz.
            me.vsyncOffsetNs = (me.vsyncPeriodNs * 80) / 100;
        } else {
            PlayerLog.warn("VideoFrameReleaseHelper", "Unable to query display refresh rate");

            // With no display both fields get Long.MIN_VALUE + 1 instead of a computed value.
            tediouslySmallAmountOfTime = -9223372036854775807L;
            me.vsyncPeriodNs = tediouslySmallAmountOfTime;


            me.vsyncOffsetNs = tediouslySmallAmountOfTime;
        }
    }

    /**
     * Gets the analytics bridge from the provider and registers a listener, first under one origin
     * and, if that gives no handle, under "crash"; with a handle it connects a breadcrumb
     * collector and a logger that waits up to 500 ms.
     */
    @Override
    public void handle(ValueProvider obtain) {


        CrashlyticsInitializer me = (CrashlyticsInitializer) target;

        Objects.requireNonNull(me);

        Log.isLoggable("FirebaseCrashlytics", 3);


        AnalyticsBridge analytics = (AnalyticsBridge) obtain.get();


        AnalyticsEventLogger eventLogger = new AnalyticsEventLogger(analytics);


        AnalyticsListener listener = new AnalyticsListener();

        AnalyticsBridge.Handle subscribe = analytics.registerListener("", listener);

        // The second registration is tried only when the first gives no handle; the update warning
        // is logged only if this second attempt succeeds.
        if (subscribe == null) {

            Log.isLoggable("FirebaseCrashlytics", 3);

            subscribe = analytics.registerListener("crash", listener);

            if (subscribe != null) {
                Log.w("FirebaseCrashlytics", "A new version of the Google Analytics for Firebase SDK is now available. For improved performance and compatibility with Crashlytics, please update to the latest version.", null);

            }
        }
        if (subscribe != null) {
            Log.isLoggable("FirebaseCrashlytics", 3);

            BreadcrumbCollector breadcrumbs = new BreadcrumbCollector();

            // Wraps the analytics event logger so each logged event waits at most 500
            // milliseconds.
            BlockingEventLogger blockingLogger = new BlockingEventLogger(eventLogger, 500, TimeUnit.MILLISECONDS);


            // Under the initializer's lock, every listener held by it now is registered with the
            // collector before the collector and logger are stored on both the listener and the
            // initializer.
            synchronized (me) {
                Iterator<ProviderListener> it = me.listeners.iterator();


                while (it.hasNext()) {

                    breadcrumbs.register(it.next());

                }


                listener.breadcrumbs = breadcrumbs;


                listener.eventLogger = blockingLogger;


                me.settingsProvider = breadcrumbs;


                me.breadcrumbSource = blockingLogger;
            }

        } else {

            // No handle from either attempt leaves the listener and the initializer's fields as
            // they were.
            Log.w("FirebaseCrashlytics", "Could not register Firebase Analytics listener; a listener is already registered.", null);
        }
    }


    /**
     * Kind 1 sends the stored Metadata to a player listener; any other kind sends the stored event
     * info to a playback analytics listener as a seek start.
     */
    @Override
    public void invoke(Object o) {

        switch (kind) {
            case 1: {
                Metadata me = (Metadata) target;
                ((com.google.android.exoplayer2.Player.Listener) o).onMetadata(me);
                return;
            }
            default: {
                PlaybackAnalyticsListener.EventInfo me = (PlaybackAnalyticsListener.EventInfo) target;


                ((PlaybackAnalyticsListener) o).onSeekStarted(me);
                return;
            }
        }


    }

    /**
     * The conversion is done entirely by the stream metadata's lookup for the given value.
     */
    @Override
    public long convert(long j) {
        return ((StreamMetadata) target).lookup(j);
    }


    /**
     * Returns true for any successful task, whether or not the report file could be deleted, and
     * false only when the task failed.
     */
    @Override
    public Object then(Task task) {
        Objects.requireNonNull((ReportSender) target);
        if (task.isSuccessful()) {
            ReportEntry report = (ReportEntry) task.getResult();
            report.getReport();

            Log.isLoggable("FirebaseCrashlytics", 3);

            File reportFile = report.getReportFile();
            // Deleting the file once the report is enqueued keeps it from being sent again; a
            // failed delete is only logged as a warning.
            if (reportFile.delete()) {


                String path = reportFile.getPath();


                Log.isLoggable("FirebaseCrashlytics", 3);


                return true;
            }


            StringBuilder message = new StringBuilder("Crashlytics could not delete report file: ");

            message.append(reportFile.getPath());


            Log.w("FirebaseCrashlytics", message.toString(), null);


            return true;


        }


        // The failed task's exception is attached to the warning.
        Log.w("FirebaseCrashlytics", "Crashlytics report could not be enqueued to DataTransport", task.getException());
        return false;
    }
}
