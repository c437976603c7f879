package openfile;

import java.io.File;

import app.web.FileOpenSubscriber;
import whatsapp.scan.whatscan.util.FileUtils;

/** Opens a saved download ({@code kind} 7: the file FileOpenSubscriber was given) with the app that views its type. */
public final class OpenFileTask implements Runnable {
    public final FileOpenSubscriber subscriber;
    public final File file;
    public final int kind;

    public OpenFileTask(FileOpenSubscriber subscriber, File file, int kind) {
        this.subscriber = subscriber;
        this.file = file;
        this.kind = kind;
    }

    @Override
    public void run() {
        FileUtils.openFile(file, subscriber.host.activity);
    }
}
