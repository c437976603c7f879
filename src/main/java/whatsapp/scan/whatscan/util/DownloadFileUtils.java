package whatsapp.scan.whatscan.util;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.provider.BaseColumns;
import android.text.TextUtils;
import android.webkit.MimeTypeMap;

import androidx.appcompat.widget.i_2;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.Callable;

import app.db.AppDbHelper;
import io.reactivex.Observable;
import strings.StringDecoder;
import whatsapp.scan.whatscan.db.entity.DownloadFileEntity;
import whatsapp.web.whatscan.whatsweb.qrscan.R;

/** The saved (downloaded) files: their records and files, their type and icon. */
public class DownloadFileUtils {

    /** The document types that have an icon of their own. */
    public enum MimeTypes {
        PDF("application/pdf", R.drawable.ic_img_pdf),
        XLS("application/vnd.ms-excel", R.drawable.ic_img_xls),
        XLSX("application/vnd.openxmlformats-officedocument.spreadsheetml.sheet", R.drawable.ic_img_xls),
        TXT("text/plain", R.drawable.ic_img_txt);

        public final String mime;
        public final int res;

        MimeTypes(String mime, int res) {
            this.mime = mime;
            this.res = res;
        }
    }

    /** The file's extension with its dot: the recorded suffix, else the end of its name; "" if it has none. */
    public static String getExtension(DownloadFileEntity entity) {
        if (!TextUtils.isEmpty(entity.fileSuffix)) {
            return entity.fileSuffix;
        }
        String name = entity.fileName != null ? entity.fileName : new File(entity.filePath).getName();
        int dot = name.lastIndexOf('.');
        return dot == -1 ? "" : name.substring(dot);
    }

    /** The file's extension in lower case, without its dot. */
    public static String getFileType(DownloadFileEntity entity) {
        String extension = getExtension(entity);
        if (extension.startsWith(".")) {
            extension = extension.substring(1);
        }
        return extension.toLowerCase(Locale.ROOT);
    }

    /** The document type of the file's MIME type, or null when it has no icon of its own. */
    public static MimeTypes getMimeType(DownloadFileEntity entity) {
        String mime = MimeTypeMap.getSingleton().getMimeTypeFromExtension(getFileType(entity));
        if (mime == null) {
            return null;
        }
        for (MimeTypes type : MimeTypes.values()) {
            if (type.mime.equals(mime)) {
                return type;
            }
        }
        return null;
    }

    /**
     * Deletes the files, then their records (a store that cannot open keeps no file from being deleted); emits
     * whether all records were removed.
     */
    public static Observable<Boolean> deleteFiles(final Context context, final List<DownloadFileEntity> entities) {
        return Observable.fromCallable(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                for (DownloadFileEntity entity : entities) {
                    File file = entity.filePath == null ? null : new File(entity.filePath);
                    if (file != null && file.isFile()) {
                        file.delete();
                    }
                }
                try {
                    i_2 dao = (i_2) AppDbHelper.getInstance(context).getDao();
                    SQLiteDatabase database = dao.d();
                    database.beginTransaction();
                    try {
                        for (DownloadFileEntity entity : entities) {
                            database.delete(StringDecoder.decode("", ""), BaseColumns._ID + "=?", new String[]{String.valueOf(entity.id)});
                        }
                        database.setTransactionSuccessful();
                        return Boolean.TRUE;
                    } finally {
                        database.endTransaction();
                    }
                } catch (Exception e) {
                    AppLogger.logError(e);
                    return Boolean.FALSE;
                }
            }
        });
    }

    /**
     * The recorded downloads of the list that still have their file: the records of those whose file is gone are
     * dropped (so the download is saved anew); emits the ones still on disk.
     */
    public static Observable<List<DownloadFileEntity>> downloadFiles(Context context, List<DownloadFileEntity> entities) {
        final List<DownloadFileEntity> present = new ArrayList<>();
        List<DownloadFileEntity> missing = new ArrayList<>();
        for (DownloadFileEntity entity : entities) {
            if (entity.filePath != null && new File(entity.filePath).exists()) {
                present.add(entity);
            } else {
                missing.add(entity);
            }
        }
        return deleteFiles(context, missing).map(removed -> present);
    }

    /** Another name callers use for {@link #downloadFiles}. */
    public static Observable<List<DownloadFileEntity>> createDownloadObservable(Context context, List<DownloadFileEntity> entities) {
        return downloadFiles(context, entities);
    }
}
