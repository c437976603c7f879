/*
 * Reports a download's outcome with its file, plus progress as a current value against a maximum.
 */
package ads.callback;

import java.io.File;

public interface DownloadCallback {

    //result
    void result(boolean success, File file);

    //Progress

    void onProgress(int progress, int max);
}
