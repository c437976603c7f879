/*
 * Wraps one untyped store object whose required type depends on the method. The settings getters
 * need SharedPreferences, the pool constructors create a ConnectionPool, removeListener needs a
 * Set, and logEvent needs an AnalyticsHost. Each method casts store itself, so using an instance
 * built for another role throws ClassCastException. Getters wrapped in try/catch swallow that
 * exception and return their default. Preference keys and most defaults come from
 * StringDecoder.decode. Numeric getters parse a stored string and fall back to a fixed number on
 * failure, and a few also log the value or show a toast.
 */
package app.analytics;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.preference.PreferenceManager;

import app.config2.FlagSource;
import events.Listener;
import okhttp3.ConnectionPool;
import strings.StringDecoder;
import whatsapp.scan.whatscan.util.AppLogger;
import whatsapp.scan.whatscan.util.SystemUtils;
import whatsapp.scan.whatscan.util.ToastUtils;

import java.util.LinkedHashSet;
import java.util.Set;
import java.util.concurrent.TimeUnit;

public class PrefsConfig implements SettingsReader, FlagSource {
    /**
     * Nothing checks this object's type; it must match the role of the methods called on this
     * instance.
     */
    public Object store;

    public PrefsConfig(Object obj) {
        this.store = obj;
    }

    /**
     * Synchronized on this instance. It only works when store is a Set, such as the one mode 4
     * creates; removing an absent listener leaves the set as it was.
     */
    public synchronized void removeListener(Listener listener) {
        ((Set) this.store).remove(listener);
    }

    // Mode 3 holds a default connection pool, mode 4 a listener set; other modes leave the store empty.
    public PrefsConfig(int i) {
        // With any mode other than 3 or 4, store stays null. Methods without a catch then throw,
        // and methods with a catch return their default.
        if (i == 3) {
            // In OkHttp terms, this keeps up to 5 idle connections, each for at most 5 minutes.
            this.store = new ConnectionPool(5, 5, TimeUnit.MINUTES);
        } else if (i == 4) {
            this.store = new LinkedHashSet();
        }
    }

    /**
     * Builds a pool with the caller's idle limit and keep-alive, for example (10, 2,
     * TimeUnit.MINUTES).
     */
    public PrefsConfig(int i, long j, TimeUnit timeUnit) {
        this.store = new ConnectionPool(i, j, timeUnit);
    }

    @Override
    public boolean isEnabled(Context context) {
        return ((SharedPreferences) this.store).getBoolean(StringDecoder.decode("", ""), true);
    }

    @Override
    public long getTimestamp(Context context) {
        // Any exception from the read or the parse returns 3000; a stored "abc", for example,
        // gives 3000.
        try {
            return Long.parseLong(((SharedPreferences) this.store).getString(StringDecoder.decode("", ""), StringDecoder.decode("", "")));
        } catch (final Exception unused) {
            return 3000L;
        }
    }

    @Override
    public String getLabel(Context context) {
        return ((SharedPreferences) this.store).getString(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
    }

    @Override
    public boolean isVisible(Context context) {
        return ((SharedPreferences) this.store).getBoolean(StringDecoder.decode("", ""), true);
    }

    @Override
    public long getDuration(Context context) {
        // Same pattern as getTimestamp, with a fallback of 15000.
        try {
            return Long.parseLong(((SharedPreferences) this.store).getString(StringDecoder.decode("", ""), StringDecoder.decode("", "")));
        } catch (final Exception unused) {
            return 15000L;
        }
    }

    @Override
    public int getIndex(Context context) {
        // Parses as int; any failure, including a value beyond int range such as "3000000000",
        // returns 120000.
        try {
            return Integer.parseInt(((SharedPreferences) this.store).getString(StringDecoder.decode("", ""), StringDecoder.decode("", "")));
        } catch (final Exception unused) {
            return 120000;
        }
    }

    @Override
    public boolean isAvailable(Context context) {
        // Logs a fixed pair and reports true without touching store or context.
        AppLogger.logPair(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        return true;
    }

    @Override
    public boolean isClosed(Context context) {
        return ((SharedPreferences) this.store).getBoolean(StringDecoder.decode("", ""), false);
    }

    @Override
    public int getMode(Context context) {
        // The helper's default and the catch both give 30. A failure of the read itself is also
        // logged and shown as a toast.
        try {
            return SystemUtils.parseIntOrDefault(((SharedPreferences) this.store).getString(StringDecoder.decode("", ""), StringDecoder.decode("", "")), 30);
        } catch (final Exception e) {
            AppLogger.logError(e);
            ToastUtils.showToastMessage(context, StringDecoder.decode("", ""), false);
            return 30;
        }
    }

    @Override
    public int getWidth(Context context) {
        try {
            return Integer.parseInt(((SharedPreferences) this.store).getString(StringDecoder.decode("", ""), StringDecoder.decode("", "")));
        } catch (final Exception unused) {
            return 60000;
        }
    }

    @Override
    public boolean isValid(Context context) {
        return ((SharedPreferences) this.store).getBoolean(StringDecoder.decode("", ""), true);
    }

    @Override
    public String getName(Context context) {
        return ((SharedPreferences) this.store).getString(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
    }

    @Override
    public boolean isChecked(Context context) {
        return ((SharedPreferences) this.store).getBoolean(StringDecoder.decode("", ""), false);
    }

    @Override
    public boolean isRunning(Context context) {
        // The logged boolean and the returned boolean come from two separate reads.
        AppLogger.logPair(StringDecoder.decode("", ""), StringDecoder.decode("", "") + ((SharedPreferences) this.store).getBoolean(StringDecoder.decode("", ""), true));
        return ((SharedPreferences) this.store).getBoolean(StringDecoder.decode("", ""), true);
    }

    @Override
    public boolean isConnected(Context context) {
        return ((SharedPreferences) this.store).getBoolean(StringDecoder.decode("", ""), true);
    }

    @Override
    public int getHeight(Context context) {
        try {
            return Integer.parseInt(((SharedPreferences) this.store).getString(StringDecoder.decode("", ""), StringDecoder.decode("", "")));
        } catch (final Exception unused) {
            return 60000;
        }
    }

    @Override
    public int getCount(Context context) {
        // There is no try/catch, so unlike getCode a failed read reaches the caller.
        return SystemUtils.parseIntOrDefault(((SharedPreferences) this.store).getString(StringDecoder.decode("", ""), StringDecoder.decode("", "")), 1440);
    }

    @Override
    public int getCode(Context context) {
        try {
            // Same shape as getMode: 300 from either the helper's default or the catch, which also
            // logs and shows a toast.
            return SystemUtils.parseIntOrDefault(((SharedPreferences) this.store).getString(StringDecoder.decode("", ""), StringDecoder.decode("", "")), 300);
        } catch (final Exception e) {
            AppLogger.logError(e);
            ToastUtils.showToastMessage(context, StringDecoder.decode("", ""), false);
            return 300;
        }
    }

    @Override
    public int getLevel(Context context) {
        try {
            // Reads the context's default preferences rather than store, so it does not depend on
            // what store holds. Any failure, including a null context, returns 0.
            return Integer.parseInt(PreferenceManager.getDefaultSharedPreferences(context).getString(StringDecoder.decode("", ""), StringDecoder.decode("", "")));
        } catch (final Exception unused) {
            return 0;
        }
    }

    @Override
    public int getPriority(Context context) {
        // A true value, which is also the default when the key is absent, gives -1; false gives
        // 8000.
        if (((SharedPreferences) this.store).getBoolean(StringDecoder.decode("", ""), true)) {
            return -1;
        }
        return 8000;
    }

    @Override
    public long getSize(Context context) {
        try {
            return Long.parseLong(((SharedPreferences) this.store).getString(StringDecoder.decode("", ""), StringDecoder.decode("", "")));
        } catch (final Exception unused) {
            return 6000L;
        }
    }

    @Override
    public int getStatus(Context context) {
        try {
            // Failures are logged and give -1, without a toast.
            return Integer.parseInt(((SharedPreferences) this.store).getString(StringDecoder.decode("", ""), StringDecoder.decode("", "")));
        } catch (final Exception e) {
            AppLogger.logError(e);
            return -1;
        }
    }

    @Override
    public int getRetryCount(Context context) {
        try {
            return Integer.parseInt(((SharedPreferences) this.store).getString(StringDecoder.decode("", ""), StringDecoder.decode("", "")));
        } catch (final Exception unused) {
            return 60000;
        }
    }

    @Override
    public boolean isDirty(Context context) {
        return ((SharedPreferences) this.store).getBoolean(StringDecoder.decode("", ""), true);
    }

    @Override
    public boolean isPaused(Context context) {
        return ((SharedPreferences) this.store).getBoolean(StringDecoder.decode("", ""), true);
    }

    @Override
    public boolean isDefaultEnabled(Context context) {
        // Constant true; neither store nor context is read.
        return true;
    }

    @Override
    public int[] getIds(Context context) {
        // Splits the stored string on a decoded separator and parses each part, with unparseable
        // parts becoming 12. Parts "5" and "30" give {5, 30}. Parts "5" and "75" fail the range
        // check, show a toast and return {12, 18}.
        try {
            final String string = ((SharedPreferences) this.store).getString(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
            AppLogger.logWithThread(StringDecoder.decode("", "") + string);
            final String[] split = string.split(StringDecoder.decode("", ""));
            if (split.length > 0) {
                final int[] array = new int[split.length];
                for (int i = 0; i < split.length; ++i) {
                    final int value = SystemUtils.parseIntOrDefault(split[i], 12);
                    // Any entry outside 0..60 invalidates the whole list.
                    if (value < 0 || value > 60) {
                        ToastUtils.showToastMessage(context, StringDecoder.decode("", ""), false);
                        return new int[]{12, 18};
                    }
                    array[i] = value;
                }
                return array;
            }
        } catch (final Exception e) {
            AppLogger.logError(e);
            ToastUtils.showToastMessage(context, StringDecoder.decode("", ""), false);
        }
        // Reached when split returns no parts, as for a string made only of separators, or after a
        // caught exception.
        return new int[]{12, 18};
    }

    @Override
    public boolean isActive(Context context) {
        return ((SharedPreferences) this.store).getBoolean(StringDecoder.decode("", ""), true);
    }

    @Override
    public boolean isStarted(Context context) {
        return ((SharedPreferences) this.store).getBoolean(StringDecoder.decode("", ""), true);
    }

    @Override
    public boolean isFinished(Context context) {
        return ((SharedPreferences) this.store).getBoolean(StringDecoder.decode("", ""), false);
    }

    @Override
    public String getVersionName(Context context) {
        // The fallback here is a literal empty string, not a decoded one.
        return ((SharedPreferences) this.store).getString(StringDecoder.decode("", ""), "");
    }

    @Override
    public boolean isLoaded(Context context) {
        return ((SharedPreferences) this.store).getBoolean(StringDecoder.decode("", ""), true);
    }

    @Override
    public boolean isReady(Context context) {
        // Builds the log text from a decoded prefix and a first read, then reads again for the
        // returned value.
        final StringBuilder sb = new StringBuilder();
        sb.append(StringDecoder.decode("", ""));
        sb.append(((SharedPreferences) this.store).getBoolean(StringDecoder.decode("", ""), true));
        AppLogger.logPair(StringDecoder.decode("", ""), sb.toString());
        return ((SharedPreferences) this.store).getBoolean(StringDecoder.decode("", ""), true);
    }

    @Override
    public boolean isBlocked(Context context) {
        return ((SharedPreferences) this.store).getBoolean(StringDecoder.decode("", ""), true);
    }

    @Override
    public boolean isInstalled(Context context) {
        return ((SharedPreferences) this.store).getBoolean(StringDecoder.decode("", ""), true);
    }

    @Override
    public void logEvent(final String s, final String s2, final Bundle bundle) {
        // TextUtils.isEmpty covers both null and "". The event is then dropped, and an error is
        // logged only if the host's core exists.
        if (TextUtils.isEmpty(s)) {
            final AnalyticsCore core = ((AnalyticsHost) this.store).core;
            if (core != null) {
                core.getLog().errorLog.logWithArg("AppId not known when logging event", "_err");
            }
            return;
        }
        ((AnalyticsHost) this.store).getScheduler().execute(new LogEventTask(this, s, bundle));
    }
}
