/*
 * Saves download bytes twice: first into the app's external Downloads folder through a provider
 * URI from FileUtils, then, if that write succeeded, into a new MediaStore Downloads entry. The
 * File returned is the app-folder copy. Null means the first write failed, while a failure in the
 * MediaStore step is thrown to the caller.
 */
package app.web;

import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;

import strings.StringDecoder;
import whatsapp.scan.whatscan.util.AppLogger;
import whatsapp.scan.whatscan.util.FileUtils;

public class LegacyFileSaver implements FileSaver {

    @Override
    public File saveFile(Context context, String fileName, byte[] fileData) throws Exception {
        File file = new File(context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS).
                getPath(), fileName);
        OutputStream outputStream = null;
        boolean success = false;
        // Write errors are logged, not thrown, so success stays false and the method returns null.
        try {
            outputStream = context.getContentResolver().openOutputStream(FileUtils.getProviderUri(context, file));
            outputStream.write(fileData);
            outputStream.flush();
            success = true;
        } catch (Exception e) {
            AppLogger.logError(e);
        } finally {
            // The stream is closed whether or not the write worked; a close error is only logged.
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (IOException e) {
                    AppLogger.logError(e);
                }
            }
        }
        if (success) {
            AppLogger.logDebug(StringDecoder.decode("", "") + file.getAbsolutePath());
            // The entry gets three values: the file name, the current time in milliseconds, and a
            // relative path of Environment.DIRECTORY_DOWNLOADS, a separator and a subfolder name.
            ContentValues contentValues = new ContentValues();
            contentValues.put(StringDecoder.decode("", ""), fileName);
            contentValues.put(StringDecoder.decode("", ""), System.currentTimeMillis());
            contentValues.put(StringDecoder.decode("", ""), Environment.DIRECTORY_DOWNLOADS + File.separator
                    + StringDecoder.decode("", ""));
            // Exceptions from insert, open or write here are not caught and reach the caller, by
            // which time the app-folder file has already been written.
            Uri uri = context.getContentResolver()
                    .insert(MediaStore.Downloads.getContentUri(StringDecoder.decode("", "")), contentValues);
            OutputStream uriOutputStream = context.getContentResolver().openOutputStream(uri);
            uriOutputStream.write(fileData);
            uriOutputStream.close();
            return file;
        } else {
            return null;
        }
    }
}
