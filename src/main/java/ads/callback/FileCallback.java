/*
 * Reports whether a file operation succeeded, together with the resulting file.
 */
package ads.callback;

import java.io.File;

public interface FileCallback {

    //result
    void result(boolean success, File file);

}
