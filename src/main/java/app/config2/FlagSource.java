/*
 * Contract for reading remote settings: thirty-five getters, each taking a Context and returning a
 * boolean, int, long, string or int array. DelegatingFlagSource casts its delegate to this type
 * and forwards calls to it, so whatever object it holds must implement this interface.
 */
package app.config2;

import android.content.Context;

/** The remote settings, read from the stored remote config (app.analytics.PrefsConfig). */
public interface FlagSource {

    boolean isEnabled(Context context);

    long getTimestamp(Context context);

    String getLabel(Context context);

    boolean isVisible(Context context);

    long getDuration(Context context);

    int getIndex(Context context);

    /**
     * One of the four methods DelegatingFlagSource forwards to, along with isRunning, isReady and
     * isInstalled; changing their signatures breaks that class.
     */
    boolean isAvailable(Context context);

    boolean isClosed(Context context);

    int getMode(Context context);

    int getWidth(Context context);

    boolean isValid(Context context);

    String getName(Context context);

    boolean isChecked(Context context);

    boolean isRunning(Context context);

    boolean isConnected(Context context);

    int getHeight(Context context);

    int getCount(Context context);

    int getCode(Context context);

    int getLevel(Context context);

    int getPriority(Context context);

    long getSize(Context context);

    int getStatus(Context context);

    int getRetryCount(Context context);

    boolean isDirty(Context context);

    boolean isPaused(Context context);

    boolean isDefaultEnabled(Context context);

    int[] getIds(Context context);

    boolean isActive(Context context);

    boolean isStarted(Context context);

    boolean isFinished(Context context);

    String getVersionName(Context context);

    boolean isLoaded(Context context);

    boolean isReady(Context context);

    boolean isBlocked(Context context);

    boolean isInstalled(Context context);
}
