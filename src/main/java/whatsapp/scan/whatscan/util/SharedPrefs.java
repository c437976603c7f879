/*
 * Provides one process-wide access point to a private preferences file, wrapped in
 * TolerantPreferences. It offers typed put/get helpers and stores arbitrary objects through Java
 * serialization. Every helper goes through getPreferences, which opens the file on first use and
 * caches it in a static field. The put helpers write with apply rather than commit.
 */
package whatsapp.scan.whatscan.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

import strings.StringDecoder;

public class SharedPrefs {

    /**
     * Static and shared by every caller. Once set, it is reused no matter which Context is passed
     * later.
     */
    public static SharedPreferences preferences;
    public static SharedPrefs instance;
    public static final String PREFS_NAME = StringDecoder.decode("", "");

    /**
     * Lazily creates the single instance and rechecks under the class lock, so concurrent first
     * calls agree on one object.
     */
    public static SharedPrefs getInstance() {
        if (instance == null) {
            synchronized (SharedPrefs.class) {
                if (instance == null) {
                    instance = new SharedPrefs();
                }
            }
        }
        return instance;
    }

    /**
     * Once the handle is cached, the context argument is no longer used.
     */
    public SharedPreferences getPreferences(Context context) {
        if (preferences == null) {
            preferences = new TolerantPreferences(context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE));
        }
        return preferences;
    }

    public void putBoolean2(Context context, String key, boolean value) {
        getPreferences(context).edit().putBoolean(key, value).apply();
    }

    public boolean getBoolean2(Context context, String key, boolean defaultValue) {
        return getPreferences(context).getBoolean(key, defaultValue);
    }

    public void putInt2(Context context, String key, int value) {
        getPreferences(context).edit().putInt(key, value).apply();
    }

    public int getInt2(Context context, String key, int defaultValue) {
        return getPreferences(context).getInt(key, defaultValue);
    }

    public void putLong2(Context context, String key, long value) {
        getPreferences(context).edit().putLong(key, value).apply();
    }

    public long getLong2(Context context, String key, long defaultValue) {
        return getPreferences(context).getLong(key, defaultValue);
    }

    public void putString2(Context context, String key, String value) {
        getPreferences(context).edit().putString(key, value).apply();
    }

    /**
     * Serializes value with ObjectOutputStream, Base64-encodes the bytes and stores them as a
     * string. It returns false when writing throws, for example when value is not Serializable.
     */
    public <T> boolean putObject(Context context, String key, T value) {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        ObjectOutputStream out = null;
        try {
            out = new ObjectOutputStream(bos);
            out.writeObject(value);

            byte[] yourBytes = bos.toByteArray();
            String encoded = new String(Base64.encode(yourBytes, Base64.DEFAULT));

            getPreferences(context).edit().putString(key, encoded).apply();
            return true;
        } catch (Exception e) {
            AppLogger.logError(e);
        } finally {
            // Both streams are closed whether or not the write succeeded. Close errors are only
            // logged.
            try {
                bos.close();
                if (out != null) out.close();
            } catch (IOException ex) {
                AppLogger.logError(ex);
            }
        }
        return false;
    }

    /**
     * Reverses putObject. It returns null when the key is missing, when deserialization throws, or
     * when the stored object was null.
     */
    public <T> T getObject(Context context, String key) {
        String encoded = getPreferences(context).getString(key, null);
        if (encoded == null) return null;

        byte[] byteArray = Base64.decode(encoded.getBytes(), Base64.DEFAULT);
        T value = null;
        ByteArrayInputStream bis = new ByteArrayInputStream(byteArray);
        ObjectInputStream in = null;
        try {
            in = new ObjectInputStream(bis);
            // The cast is unchecked. A stored object of another type surfaces as a
            // ClassCastException at the caller's assignment, not here.
            value = (T) in.readObject();
        } catch (Exception e) {
            AppLogger.logError(e);
        } finally {
            try {
                bis.close();
                if (in != null) in.close();
            } catch (IOException ex) {
                AppLogger.logError(ex);
            }
        }
        return value;
    }
}
