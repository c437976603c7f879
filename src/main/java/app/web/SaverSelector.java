/*
 * Picks one FileSaver by API level at construction and forwards each saveFile call to it. API 30
 * and up gets MediaStoreFileSaver, exactly API 29 gets LegacyFileSaver, and lower levels get
 * PublicFileSaver.
 */
package app.web;

import android.content.Context;
import android.os.Build;

import java.io.File;

public class SaverSelector implements FileSaver {

    public FileSaver saver;
    public static SaverSelector instance;

    public SaverSelector() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            saver = new MediaStoreFileSaver();
        } else if (Build.VERSION.SDK_INT == Build.VERSION_CODES.Q) {
            saver = new LegacyFileSaver();
        } else {
            saver = new PublicFileSaver();
        }
    }

    @Override
    public File saveFile(Context context, String fileName, byte[] fileData) throws Exception {
        return saver.saveFile(context, fileName, fileData);
    }
}
