/*
 * Opens the held file with FileUtils.openFile, using the activity of the parent subscriber's
 * bridge, whenever the dialog is clicked; which button was pressed is not checked.
 */
package app.web;

import android.content.DialogInterface;

import java.io.File;

import whatsapp.scan.whatscan.util.FileUtils;

public final class FileDeleteClickListener implements DialogInterface.OnClickListener {
    public final FileOpenSubscriber parent;
    public final File file;
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        FileOpenSubscriber s = parent;
        FileUtils.openFile(file, s.host.activity);
    }

    public FileDeleteClickListener(FileOpenSubscriber parent, File file) {
        this.parent = parent;
        this.file = file;
    }

}
