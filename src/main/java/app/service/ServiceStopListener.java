package app.service;

import app.notify.DownloadFolderObserver;
import whatsapp.scan.whatscan.service.ChatService;

/**
 * Watches the storage root for the chat service until WhatsApp's media folders appear: once the service can watch
 * them itself, this root watcher stops and leaves the service's list.
 */
public final class ServiceStopListener implements DownloadFolderObserver.FileEventListener {
    public final ChatService service;
    public final DownloadFolderObserver observer;

    public ServiceStopListener(ChatService service, DownloadFolderObserver observer) {
        this.service = service;
        this.observer = observer;
    }

    @Override
    public void onFileChanged(String path) {
        if (service.watchChatDirectories()) {
            observer.stopWatching();
            service.fileObservers.remove(observer.watchedPath);
        }
    }
}
