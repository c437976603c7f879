/*
 * A started service that runs the update fetch on a worker thread and stops once it is done.
 */
package app.tool360.common.core.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import app.update.UpdateChecker;
import updater.DownloadHelper;

/** Runs the update check (DownloadHelper) off the main thread, then stops. */
public class DownloadService extends Service {

    @Override
    public int onStartCommand(Intent intent, int flags, final int startId) {
        // Uses the helper that UpdateChecker holds, if it holds one.
        final DownloadHelper helper = UpdateChecker.downloadHelper != null ? UpdateChecker.downloadHelper : new DownloadHelper();
        new Thread(new Runnable() {
            @Override
            public void run() {
                helper.fetchUpdateInfo(getApplicationContext());
                // `stopSelf(startId)` leaves the service running if a newer start arrived
                // meanwhile.
                stopSelf(startId);
            }
        }, "DownloadService").start();
        // If the process is killed, the service is not restarted.
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
