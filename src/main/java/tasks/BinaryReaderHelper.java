/*
 * Used as an Rx map step, this ignores its incoming value and renames the entity's file to
 * newFile. After a successful rename, the entity's name and path are updated in memory and written
 * to its database row, matched by id. The result is FALSE only when the rename fails; a failed
 * database write is logged and TRUE is still returned.
 */
package tasks;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.provider.BaseColumns;

import androidx.appcompat.widget.i_2;

import java.io.File;

import app.db.AppDbHelper;
import io.reactivex.functions.Function;
import strings.StringDecoder;

import whatsapp.scan.whatscan.db.entity.DownloadFileEntity;
import whatsapp.scan.whatscan.ui.adapter.DocumentSavedFileAdapter;
import whatsapp.scan.whatscan.util.AppLogger;

/** Renames a saved file to the new file and updates its record and list item; gives whether it worked. */
public final class BinaryReaderHelper implements Function<Object, Object> {
    public final DocumentSavedFileAdapter adapter;
    public final DownloadFileEntity entity;
    public final File newFile;

    public BinaryReaderHelper(DocumentSavedFileAdapter adapter, DownloadFileEntity entity, File newFile) {
        this.adapter = adapter;
        this.entity = entity;
        this.newFile = newFile;
    }

    @Override
    public Object apply(Object value) {
        File file = new File(entity.filePath);
        if (!file.renameTo(newFile)) {
            // After a failed rename the entity is left untouched, so it still points at the old
            // file.
            return Boolean.FALSE;
        }
        // The in-memory entity is updated before the database write, so it reflects the renamed
        // file even if that write throws.
        entity.fileName = newFile.getName();
        entity.filePath = newFile.getAbsolutePath();
        try {
            SQLiteDatabase database = ((i_2) AppDbHelper.getInstance(adapter.mContext).getDao()).d();
            ContentValues values = new ContentValues();
            values.put(StringDecoder.decode("", ""), entity.fileName);
            values.put(StringDecoder.decode("", ""), entity.filePath);
            // Only the row whose _ID equals entity.id is updated.
            database.update(StringDecoder.decode("", ""), values, BaseColumns._ID + "=?", new String[]{String.valueOf(entity.id)});
        } catch (Exception e) {
            AppLogger.logError(e);
        }
        return Boolean.TRUE;
    }
}
