/*
 * Downloads a versioned config archive from Firebase Storage, unpacks it into a temporary
 * directory and swaps that directory in as the active one, then serves config files from it with
 * bundled assets as the fallback. refresh compares the version stored in ConnectivityChecker with
 * the one from DeviceVersions, and returns early while the static updating flag is set. The
 * download's success and completion listeners share a one-element flag, so applyDownloaded runs at
 * most once per download. applyDownloaded stores the new version only after the rename succeeds.
 * readConfig and readAssetConfig pass raw file text through Decoder, and ensureConfig forces a
 * refresh when the active directory lacks an expected file.
 */
package app.config;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import app.tool.decode.Decoder;

import network.ConnectivityChecker;
import storage.StoragePaths;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

import com.google.firebase.storage.FileDownloadTask;
import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.StorageReference;

import strings.StringDecoder;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.OnSuccessListener;

import device.DeviceVersions;

import whatsapp.web.whatscan.whatsweb.qrscan.R;
import whatsapp.scan.whatscan.util.AnalyticsHelper;
import whatsapp.scan.whatscan.util.AppLogger;
import whatsapp.scan.whatscan.util.FileUtils;

public class RemoteConfigManager {
    public static final String TAG = StringDecoder.decode("", "");
 
    /**
     * Directory name given to StoragePaths.getPath for the download and its unpacked contents;
     * applyDownloaded renames this whole directory to ACTIVE_DIR_NAME.
     */
    public static final String TEMP_DIR_NAME = StringDecoder.decode("", "");
    /**
     * Directory that readConfig and ensureConfig look in; each successful applyDownloaded deletes
     * it and replaces it.
     */
    public static final String ACTIVE_DIR_NAME = StringDecoder.decode("", "");

    public static RemoteConfigManager instance = null;
    /**
     * Static, so it is shared by every instance; it is set just before a download starts and
     * cleared by each listener and by the catch block in refresh.
     */
    public static boolean updating = false;

    synchronized public static RemoteConfigManager getInstance() {
        if (instance == null) {
            instance = new RemoteConfigManager();
        }
        return instance;
    }

    /**
     * Returns before the download finishes; the remaining work happens later in the listeners, so
     * the stored version changes only after applyDownloaded succeeds.
     */
    public void refresh(Context context, boolean force) {
        try {
            int currentVersion = ConnectivityChecker.getInstance(context).configVersion;
            int latestVersion = DeviceVersions.getLatestVersion(context, false);
            AppLogger.logTagged(TAG, StringDecoder.decode("", "") + currentVersion + StringDecoder.decode("", "") + latestVersion + StringDecoder.decode("", "") + force + StringDecoder.decode("", "") + updating);

            // Without force, an up-to-date config skips the download, e.g. current 105 and latest
            // 105 return here; force=true downloads even then, but the updating check below still
            // applies.
            if (!force && currentVersion >= latestVersion) {
                return;
            }

            if (updating) {
                AppLogger.logTagged(TAG, StringDecoder.decode("", ""));
                return;
            }

            if (force) {
                AnalyticsHelper.logEventWithValue(context, StringDecoder.decode("", ""), StringDecoder.decode("", ""));
            }

            // Set before any async work; from here the listeners or the catch block clear it, so a
            // second call made in the meantime returns at the check above.
            updating = true;

            StorageReference root = FirebaseStorage.getInstance().getReference();
            // The remote object name embeds latestVersion, so each version maps to its own
            // archive.
            String childName = StringDecoder.decode("", "") + latestVersion + StringDecoder.decode("", "");
            final StorageReference storageReference = root.child(childName);

            File tempDir = new File(StoragePaths.getPath(context, TEMP_DIR_NAME));
            if (!tempDir.exists()) {
                tempDir.mkdirs();
            }
            // The archive goes inside the temp directory, so unzipping into its parent puts the
            // entries in the same directory that is later renamed.
            File tempFile = new File(tempDir.getPath(), StringDecoder.decode("", ""));
            if (!tempFile.exists()) {
                tempFile.createNewFile();
            }

            final FileDownloadTask downloadTask = storageReference.getFile(tempFile);
            // A one-element array lets the anonymous listeners share a mutable flag; whichever of
            // the success and completion listeners runs first applies the archive, and the other
            // sees true and skips it.
            final boolean[] isComplete = new boolean[]{false};
            final File fromFile = tempFile;
            downloadTask.addOnSuccessListener(new OnSuccessListener() {
                @Override
                public void onSuccess(Object obj) {
                    updating = false;
                    AppLogger.logTagged(StringDecoder.decode("", ""), StringDecoder.decode("", "") + isComplete[0]);
                    if (!isComplete[0]) {
                        isComplete[0] = true;
                        applyDownloaded(RemoteConfigManager.this, context, fromFile, latestVersion, force);
                    }
                }
            });
            // The completion listener also runs after a failed download, but it applies the
            // archive only when the task succeeded.
            downloadTask.addOnCompleteListener(new OnCompleteListener<FileDownloadTask.TaskSnapshot>() {
                @Override
                public void onComplete(final Task<FileDownloadTask.TaskSnapshot> task) {
                    updating = false;
                    AppLogger.logTagged(StringDecoder.decode("", ""), StringDecoder.decode("", "") + task.isSuccessful());
                    if (task.isSuccessful()) {
                        if (isComplete[0]) return;
                        isComplete[0] = true;
                        applyDownloaded(RemoteConfigManager.this, context, fromFile, latestVersion, force);
                    } else if (task.getException() != null) {
                        task.getException().getMessage();
                    }
                }
            });
            // A failure only logs and clears the flag; the stored version is unchanged, so a later
            // refresh with the same versions tries again.
            downloadTask.addOnFailureListener(new OnFailureListener() {
                @Override
                public void onFailure(Exception e) {
                    AppLogger.logTagged(StringDecoder.decode("", ""), StringDecoder.decode("", "") + e.getMessage());
                    updating = false;
                }
            });
        } catch (Exception e) {
            // Errors raised before the listeners take over, such as a failure to create the temp
            // file, clear the flag here so a later call can retry.
            AppLogger.logError(e);
            AnalyticsHelper.logException(context, e);
            updating = false;
        }
    }

    /**
     * Replaces the active directory with the temp directory only if the unzip reports success and
     * some entry's name contains the expected marker text; otherwise the active directory and
     * stored version stay as they were.
     */
    public static void applyDownloaded(RemoteConfigManager manager, Context context, File fromFile, int latestVersion, boolean force) {
        try {
            // Unzips into the archive's own directory, which is the temp directory.
            boolean status = FileUtils.unzipFile(fromFile.getAbsolutePath(), fromFile.getParentFile().getAbsolutePath());
            boolean has = false;
            File parentDir = fromFile.getParentFile();
            if (parentDir.exists()) {
                // Every entry is checked, including the archive itself, and a substring match on
                // any name is enough to set has.
                File[] biubiu = parentDir.listFiles();
                if (biubiu != null && biubiu.length > 0) {
                    for (File file : biubiu) {
                        if (file != null && file.exists()) {
                            AppLogger.logTagged(TAG, StringDecoder.decode("", "") + file.getName());
                            if (file.getName().contains(StringDecoder.decode("", "")))
                                has = true;
                        }
                    }

                }
            }

            // A missing marker is logged and sent to analytics, and nothing is replaced.
            if (!has) {
                AppLogger.logTagged(TAG, StringDecoder.decode("", ""));
                AnalyticsHelper.logEventWithValue(context, StringDecoder.decode("", ""), StringDecoder.decode("", ""));
            }

            if (status && has) {
                fromFile.deleteOnExit();
                String activeDirPath = StoragePaths.getPath(context, ACTIVE_DIR_NAME);
                File activeDir = new File(activeDirPath);
                // Whatever occupies the active path, file or directory, is removed so the rename
                // target is free.
                if (activeDir.exists()) {
                    if (activeDir.isFile()) {
                        FileUtils.deleteFile(activeDirPath);
                    } else {
                        FileUtils.deleteDirectory(activeDirPath);
                    }
                }

                File newDir = new File(StoragePaths.getPath(context, TEMP_DIR_NAME));
                // The rename moves the whole temp directory, archive included, to the active path.
                // Only on success are the new version stored and saved. If it fails, the old
                // active directory is already gone and readConfig falls back to assets.
                if (newDir.renameTo(new File(StoragePaths.getPath(context, ACTIVE_DIR_NAME)))) {
                    ConnectivityChecker.getInstance(context).configVersion = latestVersion;
                    ConnectivityChecker.getInstance(context).saveState(context, false);
                    AppLogger.logTagged(TAG, StringDecoder.decode("", "") + latestVersion);
                    if (force) {
                        AnalyticsHelper.logEventWithValue(context, StringDecoder.decode("", ""), StringDecoder.decode("", ""));
                    }
                }
            }
        } catch (Exception e) {
            AppLogger.logError(e);
            AnalyticsHelper.logEventWithValue(context, StringDecoder.decode("", ""), StringDecoder.decode("", ""));
            AnalyticsHelper.logException(context, e);
        }
    }

    /**
     * Returns decoded config text for fileName. It reads the bundled asset when the stored version
     * is below 101 or the active file is missing. Otherwise it reads the active file through
     * Decoder.decodeStringServer and falls back to the asset when that result is null or empty.
     */
    public String readConfig(Context context, String fileName) {
        File configFile = new File(StoragePaths.getPath(context, ACTIVE_DIR_NAME), fileName);
        int appVersion = ConnectivityChecker.getInstance(context).configVersion;
        AppLogger.logTagged(TAG, StringDecoder.decode("", "") + configFile.exists() + StringDecoder.decode("", "") + fileName + StringDecoder.decode("", "") + "101" + StringDecoder.decode("", "") + appVersion);

        String config = null;
        // Versions below 101 always read the bundled asset
        if (101 > appVersion) {
            config = readAssetConfig(context, fileName);
        } else {
            if (configFile.exists()) {

                try {
                    // The buffer is sized by available() and filled by one read call.
                    FileInputStream is = new FileInputStream(configFile);
                    int size = is.available();
                    byte[] buffer = new byte[size];
                    is.read(buffer);
                    is.close();
                    config = new String(buffer, StandardCharsets.UTF_8);
                } catch (IOException e) {
                    AppLogger.logError(e);
                }

                // Non-empty file text is replaced by its server-decoded form; if Decoder is
                // unavailable or throws, config becomes null and the asset fallback below runs.
                if (!TextUtils.isEmpty(config)) {
                    String secret = null;
                    try {
                        if (Decoder.available) {
                            secret = Decoder.decodeStringServer(config);
                        }
                    } catch (Throwable throwable) {
                        throwable.printStackTrace();
                    }
                    config = secret;
                }

                if (!TextUtils.isEmpty(config)) {
                    AppLogger.logTagged(TAG, StringDecoder.decode("", ""));
                    // Only this path returns the downloaded config, and it logs an analytics event
                    // carrying the stored version.
                    AnalyticsHelper.logEventWithValue(context, StringDecoder.decode("", ""), "" + appVersion);
                    return config;
                }
                AppLogger.logTagged(TAG, StringDecoder.decode("", ""));

                // The file existed but gave nothing usable, so the bundled asset is used and a
                // separate analytics event records it.
                config = readAssetConfig(context, fileName);

                AnalyticsHelper.logEventWithValue(context, StringDecoder.decode("", ""), "" + appVersion);
            } else {
                config = readAssetConfig(context, fileName);
            }
        }
        return config;
    }

    /**
     * Returns the asset text after Decoder.decodeStringNative. The result is null when Decoder is
     * unavailable or throws, and it stays an empty string when the asset cannot be opened or read.
     */
    public final String readAssetConfig(Context context, String fileName) {
        String config = "";
        try {
            InputStream is = context.getResources().getAssets().open(fileName);
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            String secret = new String(buffer, StandardCharsets.UTF_8);
            try {
                if (Decoder.available) {
                    config = Decoder.decodeStringNative(secret);
                } else {
                    config = null;
                }
            } catch (Throwable throwable) {
                throwable.printStackTrace();
                config = null;
            }
            is.close();
            AppLogger.logTagged(TAG, StringDecoder.decode("", ""));
            AnalyticsHelper.logEventWithValue(context, StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        } catch (IOException e) {
            AppLogger.logError(e);
        }
        return config;
    }

    /**
     * Forces a refresh only when the active directory lacks the file named by
     * R.string.google_json_name; a null context or an existing file returns without downloading.
     */
    public void ensureConfig(Context context) {
        if (context == null) {
            return;
        }
        try {
            File configFile = new File(StoragePaths.getPath(context, ACTIVE_DIR_NAME), context.getString(R.string.google_json_name));
            if (configFile.exists()) {
                AppLogger.logTagged(TAG, StringDecoder.decode("", "") + configFile.length());
                return;
            }
            refresh(context, true);
        } catch (Exception e) {
            AppLogger.logError(e);
            AnalyticsHelper.logException(context, e);
        }
    }
}
