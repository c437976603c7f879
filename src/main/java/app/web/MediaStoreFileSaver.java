/*
 * Writes the bytes straight into a new MediaStore Downloads entry. It then queries that entry for
 * one column, read as a file path, and returns a File for it. Nothing is written to the app's
 * private folder.
 */
package app.web;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.File;
import java.io.OutputStream;

import strings.StringDecoder;
import whatsapp.scan.whatscan.util.AppLogger;

public class MediaStoreFileSaver implements FileSaver {

    @Override
    public File saveFile(Context context, String fileName, byte[] fileData) throws Exception {
        ContentValues contentValues = new ContentValues();
        contentValues.put(StringDecoder.decode("", ""), fileName);
        contentValues.put(StringDecoder.decode("", ""), System.currentTimeMillis());
        contentValues.put(StringDecoder.decode("", ""), Environment.DIRECTORY_DOWNLOADS + File.separator
                + StringDecoder.decode("", ""));
        Uri uri = context.getContentResolver()
                .insert(MediaStore.Downloads.getContentUri(StringDecoder.decode("", "")), contentValues);
        // Failures in insert, open or write are thrown to the caller.
        OutputStream outputStream = context.getContentResolver().openOutputStream(uri);
        outputStream.write(fileData);
        outputStream.close();

        String[] projection = {StringDecoder.decode("", "")};
        Cursor cursor = context.getContentResolver().query(uri, projection, null, null, null);
        // A null cursor returns null even though the bytes were already written.
        if (cursor == null) return null;
        int column_index = cursor.getColumnIndexOrThrow(StringDecoder.decode("", ""));
        // The inserted URI names one row, so only the first row is read.
        cursor.moveToFirst();
        String imagePath = cursor.getString(column_index);
        cursor.close();
        File file = new File(imagePath);
        AppLogger.logDebug(StringDecoder.decode("", "") + file.getAbsolutePath());
        return file;
    }
}
