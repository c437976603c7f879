/*
 * Used as an Rx Function, this copies the file at the given path into DownloadFolderObserver's
 * staging folder for the context and reports whether the copy landed.
 */
package tasks;

import android.content.Context;

import java.io.File;

import app.notify.DownloadFolderObserver;
import io.reactivex.functions.Function;
import whatsapp.scan.whatscan.util.FileUtils;

// 监听目录里的文件操作；kind 3：新移入的媒体文件复制一份到暂存目录，被删除时才能找回
public final class IndexedTask implements Function<String, Boolean> {
    public final DownloadFolderObserver observer;
    public final String fileName;
    public final Context context;
    public final int kind;

    public IndexedTask(DownloadFolderObserver observer, String fileName, Context context, int kind) {
        this.observer = observer;
        this.fileName = fileName;
        this.context = context;
        this.kind = kind;
    }

    @Override
    public Boolean apply(String path) {
        String stagingDir = DownloadFolderObserver.getStagingDir(context);
        // The result is true only when copyFile succeeds and a file named fileName then exists in
        // the staging folder. If the copy works but the copied file has another name, the result
        // is false.
        return FileUtils.copyFile(path, stagingDir) && new File(stagingDir, fileName).exists();
    }
}
