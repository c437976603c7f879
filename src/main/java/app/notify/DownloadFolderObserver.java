/*
 * Watches one directory for filesystem events and reacts in two layers. Each file creation goes to
 * the optional listener as a full path, before any gating. The rest runs only while the observer
 * is active and NotificationHelper's feature switch is on. A delete looks up a same-named file in
 * the staging directory and, if one is found, hands it to a background task; a true result shows a
 * notification. A move into the directory hands the new path to another background task whose
 * outcome is only logged.
 */
package app.notify;

import android.content.Context;
import android.os.Environment;
import android.os.FileObserver;

import java.io.File;

import strings.StringDecoder;
import helpers.ContextTask;
import io.reactivex.Observable;
import tasks.IndexedTask;
import whatsapp.scan.whatscan.MyApp;
import whatsapp.scan.whatscan.db.entity.DownloadFileEntity;
import whatsapp.scan.whatscan.notication.NotificationUtil;
import whatsapp.scan.whatscan.util.FileUtils;
import whatsapp.scan.whatscan.util.AppLogger;
import app.rx.schedulers.RxSchedulers;

public class DownloadFolderObserver extends FileObserver {

    public static final int flags;

    static {
        flags = 0;
    }

    /**
     * Directory given to the constructor. FileObserver reports names relative to it, so it is
     * prefixed to build full paths.
     */
    public String watchedPath;

    /**
     * When false, delete and move events are ignored, but create events still reach the listener.
     */
    public boolean active = true;

    /**
     * Optional; while null, create events are only logged.
     */
    public FileEventListener listener;

    public interface FileEventListener {
        void onFileChanged(String path);
    }

    public DownloadFolderObserver(String path) {
        super(path, FileObserver.ALL_EVENTS);
        watchedPath = path;
    }

    public static String getSaveDir(Context context) {
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        // getExternalFilesDir returns null when shared storage is unavailable, so an app-internal
        // subdirectory becomes the base instead.
        if (dir == null) {
            dir = FileUtils.getOrCreateSubDir(context, StringDecoder.decode("",""));
        }
        File whatSaverDir = new File(dir.getAbsolutePath() + File.separator + StringDecoder.decode("","") + File.separator + StringDecoder.decode("","") + File.separator + StringDecoder.decode("","") + File.separator);
        if (!whatSaverDir.exists()) {
            whatSaverDir.mkdirs();
            // One retry if the first mkdirs left no directory. The path is returned even when both
            // attempts fail, so callers cannot assume it exists.
            if (!whatSaverDir.isDirectory()) {
                whatSaverDir.mkdirs();
            }
        }
        return whatSaverDir.getAbsolutePath();
    }

    /**
     * Same base and fallback as getSaveDir, but two levels deep; the delete branch searches here
     * by file name.
     */
    public static String getStagingDir(Context context) {
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        if (dir == null) {
            dir = FileUtils.getOrCreateSubDir(context, StringDecoder.decode("",""));
        }
        File stagingDir = new File(dir.getAbsolutePath() + File.separator + StringDecoder.decode("","") + File.separator + StringDecoder.decode("","") + File.separator);
        if (!stagingDir.exists()) {
            stagingDir.mkdirs();
            if (!stagingDir.isDirectory()) {
                stagingDir.mkdirs();
            }
        }
        return stagingDir.getAbsolutePath();
    }

    @Override
    public void onEvent(int i, final String fileName) {
        // Masking with 4095 (ALL_EVENTS) strips extra flag bits such as the is-directory bit, so
        // the code compares equal to the FileObserver constants.
        if ((i & 4095) == FileObserver.CREATE) {
            // 创建新文件
            AppLogger.logDebug(StringDecoder.decode("","") + watchedPath + StringDecoder.decode("","") + fileName + StringDecoder.decode("",""));
            if (listener != null) {
                listener.onFileChanged(watchedPath + File.separator + fileName);
            }
        }

        // These gates cover only the delete and move branches; the create callback above has
        // already run.
        if (!active) {
            return;
        }
        if (!NotificationHelper.isFeatureEnabled()) {
            return;
        }
        switch (i & 4095) {
            case FileObserver.DELETE:
            case FileObserver.DELETE_SELF:
                final Context appCtx = MyApp.instance;
                File downloadFolder;
                downloadFolder = new File(getStagingDir(appCtx));
                if (!downloadFolder.exists()) {
                    return;
                }
                File[] files = downloadFolder.listFiles();
                if (files == null || files.length == 0) {
                    return;
                }
                File targetFile = null;
                // Only an exact, case-sensitive name match counts, and the first match ends the
                // loop. With no match, nothing is reported.
                for (File file : files) {
                    if (file.exists() && file.getName().equals(fileName)) {
                        targetFile = file;
                        break;
                    }
                }
                if (targetFile == null) {
                    return;
                }
                DownloadFileEntity entity = DownloadFileEntity.createFromFile(targetFile, StringDecoder.decode("",""), 1);
                entity.extendInt1 = 1;
                // The work is queued through RxSchedulers.subscribeIoMain instead of running
                // inside onEvent, which returns as soon as the chain is subscribed.
                RxSchedulers.subscribeIoMain(Observable.just(entity)
                        .map(new ContextTask(appCtx, 13))).subscribe(new android.support.v4.media.a() {
                    @Override
                    public void onNext(Object obj) {
                        // Only a true result from ContextTask raises the notification; false is
                        // just logged.
                        if ((Boolean)obj) {
                            AppLogger.logDebug(StringDecoder.decode("",""));
                            NotificationUtil.instance.show(appCtx, NotificationUtil.NotificationType.DeleteMessageNotification);
                        }else {
                            AppLogger.logDebug(StringDecoder.decode("",""));
                        }
                    }
                });
                break;
            case FileObserver.MOVED_TO:
                try {
                    MyApp app = MyApp.instance;
                    // Here the separator comes from a decoded string, not File.separator.
                    String path = watchedPath + StringDecoder.decode("","") + fileName;
                    RxSchedulers.subscribeIoMain(Observable.just(path).map(new IndexedTask(this, fileName, app, 3))).subscribe(new android.support.v4.media.a() {
                        @Override
                        public void onNext(Object obj) {
                            if ((Boolean)obj) {
                                AppLogger.logDebug(StringDecoder.decode("","") + path);
                            }else {
                                AppLogger.logDebug(StringDecoder.decode("",""));
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            AppLogger.logError(e);
                            AppLogger.logDebug(StringDecoder.decode("",""));
                            AppLogger.logError(e);
                        }
                    });
                } catch (Exception e) {
                    AppLogger.logError(e);
                }
                break;
        }
    }


}
