/*
 * Asks the update server stored under "server_url" whether a newer version exists, and keeps its
 * answer for UpdateChecker to read on the next start. fetchUpdateInfo builds a JSON body from this
 * install's package, version code and a few stored settings, and POSTs it to that address. When
 * the server answers 200 with a JSON object, the raw answer and the time are written to the shared
 * preferences. Any other outcome returns false and leaves the earlier stored answer in place.
 */
package updater;

import android.content.Context;
import android.content.pm.PackageInfo;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import whatsapp.scan.whatscan.util.AppLogger;
import whatsapp.scan.whatscan.util.PrefsHelper;

/**
 * Asks the update server (the stored "server_url") about a newer version and keeps its answer as
 * "updateinfoCode", which UpdateChecker reads on the next start.
 */
public class DownloadHelper {

    /** Posts this install's package and version to the server; true when an answer was stored. */
    public boolean fetchUpdateInfo(Context context) {
        // Without a stored address there is nothing to ask, so the method returns before opening
        // any connection.
        String serverUrl = PrefsHelper.getPrefs(context).getString("server_url", "");
        if (serverUrl == null || serverUrl.isEmpty()) {
            return false;
        }
        HttpURLConnection connection = null;
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            JSONObject request = new JSONObject();
            request.put("package_name", context.getPackageName());
            request.put("version_code", info.versionCode);
            // Defaults to 2 when no "request_version" has been stored.
            request.put("request_version", PrefsHelper.getPrefs(context).getInt("request_version", 2));
            // The extra data is sent only when some has been stored; a null value adds no key at
            // all.
            String extra = PrefsHelper.getPrefs(context).getString("extends_request_data", null);
            if (extra != null) {
                request.put("extends_request_data", extra);
            }
            connection = (HttpURLConnection) new URL(serverUrl).openConnection();
            // Both timeouts are 15 s. A slow server raises an exception, which the catch below
            // turns into false.
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(15000);
            connection.setDoOutput(true);
            connection.setRequestMethod("POST");
            connection.setRequestProperty("Content-Type", "application/json");
            // Closing the stream here completes the request body before getResponseCode() sends
            // the request and reads the status.
            try (OutputStream out = connection.getOutputStream()) {
                out.write(request.toString().getBytes(StandardCharsets.UTF_8));
            }
            // Any status other than 200, redirects included, counts as no answer and stores
            // nothing.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return false;
            }
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            try (InputStream in = connection.getInputStream()) {
                byte[] buffer = new byte[4096];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    body.write(buffer, 0, n);
                }
            }
            String answer = body.toString("UTF-8");
            // This parse only checks that the body is a JSON object. A malformed body throws, so
            // it never overwrites the stored "updateinfoCode".
            new JSONObject(answer);
            // apply() writes in the background. last_post_time records when the answer arrived.
            PrefsHelper.getPrefs(context).edit()
                    .putString("updateinfoCode", answer)
                    .putLong("last_post_time", System.currentTimeMillis())
                    .apply();
            return true;
        } catch (Exception e) {
            // Failures from the package lookup, the network and the JSON checks all end here.
            AppLogger.logError(e);
            return false;
        } finally {
            // Runs on every path after the connection is opened, including the early non-200
            // return.
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
