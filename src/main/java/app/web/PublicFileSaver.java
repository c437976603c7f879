/*
 * Writes the bytes to a file in the app's external Downloads folder through a content URI from
 * FileUtils.getProviderUri. It returns that File, or null when opening or writing fails.
 */
package app.web;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;

import strings.StringDecoder;
import whatsapp.scan.whatscan.util.AppLogger;
import whatsapp.scan.whatscan.util.FileUtils;

public class PublicFileSaver implements FileSaver {

    @Override
    public File saveFile(Context context, String fileName, byte[] fileData) throws Exception {
        File file = new File(context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS).
                getPath(), fileName);
        OutputStream outputStream = null;
        boolean success = false;
        // Errors are logged rather than thrown, so callers only see null.
        try {
            outputStream = context.getContentResolver().openOutputStream(FileUtils.getProviderUri(context, file));
            outputStream.write(fileData);
            outputStream.flush();
            success = true;
        } catch (Exception e) {
            AppLogger.logError(e);
        } finally {
            // The stream is closed on both paths; a close error is only logged.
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
            return file;
        } else {
            return null;
        }
    }
}
