/*
 * Dialog button listener that opens its stored file with FileUtils.openFile, using the WebBridge's
 * activity as context, whichever button index is passed.
 */
package app.web;

import android.content.DialogInterface;

import java.io.File;

import whatsapp.scan.whatscan.util.FileUtils;

public final class FileClickListener implements DialogInterface.OnClickListener {
    public final WebBridge host;
    public final File file;

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        FileUtils.openFile(this.file, this.host.activity);
    }

    public FileClickListener(WebBridge host, File file) {
        this.host = host;
        this.file = file;
    }
}
