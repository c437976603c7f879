/*
 * Decides whether to show a rating dialog or a feedback dialog, shows it, and records the outcome
 * in SharedPrefs and analytics. showRatingDialog and showFeedbackPrompt each run a gate first,
 * canShowRating or canShowPrompt. The gate is built from shared checks: an excluded locale, a
 * prompted flag, a stored time on the same calendar day, a minimum interval since a stored time,
 * and a cap on a stored count. Once past the gate, they store the current time and increase a
 * stored counter before the dialog appears. Static fields hold process-wide state, such as which
 * dialog is open and the launch count that one prompt state depends on.
 */
package whatsapp.scan.whatscan.util;

import strings.StringDecoder;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.text.TextUtils;

import java.util.Calendar;
import java.util.Locale;

import config.ConfigStore;
import app.dialog.RateDialog;
import feedback.FeedbackDialog;
import feedback.FeedbackListener;
import whatsapp.scan.whatscan.ui.activity.FeedBackActivity;

public class RatingPrompt {
    /**
     * Set by a state-2 prompt and checked only by state 2, so that state shows at most once per
     * process.
     */
    public static boolean alreadyPrompted = false;
    /**
     * True from show until the rating dialog is dismissed; together with feedbackShowing it drives
     * isDialogActive.
     */
    public static boolean rateDialogShowing = false;
    /**
     * Set only when the feedback dialog reports one specific question and answer in onEvent, and
     * cleared on dismissal, so it is not true merely because that dialog is open.
     */
    public static boolean feedbackShowing = false;
    public static boolean promptScheduled;
    public static int promptMode;
    public static int rateMode;
    public static int feedbackMode;
    /**
     * State 3 of canShowPrompt passes only when this is exactly 2, not on any later launch.
     */
    public static int launchCount = 0;
    /** Which screen asked for the rating prompt on its return (1: direct chat, after the chat was opened). */
    public static int rateSource;
    /** A screen asked for the rating prompt when the user comes back to it. */
    public static boolean ratePending;
    /** How often the WhatsApp Web page finished loading in this process. */
    public static int stateB;
    /** How many saved web files were opened in this process. */
    public static int openCount;

    public static boolean showRatingDialog(final Activity activity, final RateDialog.RateDialogListener listener) {
        if (!canShowRating(activity)) {
            return false;
        }
        // Time and counter are stored before the dialog shows, so a prompt counts even if the user
        // dismisses it without choosing.
        long currentTime = System.currentTimeMillis();
        SharedPrefs.getInstance().putLong2(activity, StringDecoder.decode("", ""), currentTime);
        int oldCount = SharedPrefs.getInstance().getPreferences(activity).getInt(StringDecoder.decode("", ""), 0);
        SharedPrefs.getInstance().putInt2(activity, StringDecoder.decode("", ""), oldCount + 1);

        RateDialog dialog = new RateDialog(activity, new RateDialog.RateDialogListener() {
            @Override
            public void onNotReallyClicked() {
                // This button writes 0 and onGoodClicked writes 1; both then forward the event to
                // the caller's listener if one was given.
                SharedPrefs.getInstance().putInt2(activity, StringDecoder.decode("", ""), 0);
                if (listener != null) {
                    listener.onNotReallyClicked();
                }
                AnalyticsHelper.logEventWithValue(activity, StringDecoder.decode("", ""), StringDecoder.decode("", ""));
            }

            @Override
            public void onDismissed() {
                if (listener != null) {
                    listener.onDismissed();
                }
                // Cleared after the caller's onDismissed has run.
                rateDialogShowing = false;
            }

            @Override
            public void onGoodClicked() {
                SharedPrefs.getInstance().putInt2(activity, StringDecoder.decode("", ""), 1);
                if (listener != null) {
                    listener.onGoodClicked();
                }
                AnalyticsHelper.logEventWithValue(activity, StringDecoder.decode("", ""), StringDecoder.decode("", ""));
            }
        });
        dialog.show();
        AnalyticsHelper.logEventWithValue(activity, StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        // Flagged only after show returns, so isDialogActive reports the dialog from this point.
        rateDialogShowing = true;
        return true;
    }

    public static boolean showPrompt(final Activity activity, final int expectedState) {
        return showFeedbackPrompt(activity, null, expectedState);
    }

    public static boolean showFeedbackPrompt(final Activity activity, final Runnable laterRunnable, final int expectedState) {
        if (!canShowPrompt(activity, expectedState)) {
            return false;
        }
        // Only state 2 marks the process as already prompted; other states can prompt again in the
        // same process if the stored checks allow it.
        if (expectedState == 2) {
            alreadyPrompted = true;
        }
        long currentTime = System.currentTimeMillis();
        SharedPrefs.getInstance().putLong2(activity, StringDecoder.decode("", ""), currentTime);
        int oldCount = SharedPrefs.getInstance().getPreferences(activity).getInt(StringDecoder.decode("", ""), 0);
        SharedPrefs.getInstance().putInt2(activity, StringDecoder.decode("", ""), oldCount + 1);
        FeedbackDialog feedbackDialog = new FeedbackDialog(activity, false);
        feedbackDialog.show(activity, false, new FeedbackListener() {
            @Override
            public void onRated(int rate) {
                // Each value from 1 to 5 logs its own event; other values log nothing but still
                // reach the branch below.
                if (rate == 1) {
                    AnalyticsHelper.logEventWithValue(activity, StringDecoder.decode("", ""), StringDecoder.decode("", ""));
                } else if (rate == 2) {
                    AnalyticsHelper.logEventWithValue(activity, StringDecoder.decode("", ""), StringDecoder.decode("", ""));
                } else if (rate == 3) {
                    AnalyticsHelper.logEventWithValue(activity, StringDecoder.decode("", ""), StringDecoder.decode("", ""));
                } else if (rate == 4) {
                    AnalyticsHelper.logEventWithValue(activity, StringDecoder.decode("", ""), StringDecoder.decode("", ""));
                } else if (rate == 5) {
                    AnalyticsHelper.logEventWithValue(activity, StringDecoder.decode("", ""), StringDecoder.decode("", ""));
                }
                AppLogger.logDebug(StringDecoder.decode("", "") + rate);
                // Five only sets a stored flag, while any other rating, including values outside 1
                // to 5, opens FeedBackActivity.
                if (rate == 5) {
                    SharedPrefs.getInstance().putBoolean2(activity, StringDecoder.decode("", ""), true);
                } else {
                    activity.startActivity(new Intent(activity, FeedBackActivity.class));
                }
            }

            @Override
            public void onDismissed() {
                // The caller's follow-up action, if any, runs on every dismissal.
                if (laterRunnable != null) {
                    laterRunnable.run();
                }
                feedbackShowing = false;
            }

            @Override
            public void onEvent(String questionId, String answerText, String feedback) {
                AppLogger.logDebug(StringDecoder.decode("", "") + questionId + "   " + answerText + "    " + feedback);
                // Sets feedbackShowing only for one specific question and answer with no written
                // feedback.
                if (StringDecoder.decode("", "").equals(questionId) && StringDecoder.decode("", "").equals(answerText) && TextUtils.isEmpty(feedback)) {
                    feedbackShowing = true;
                    AnalyticsHelper.logEventWithValue(activity, StringDecoder.decode("", ""), StringDecoder.decode("", ""));
                }
            }

            @Override
            public void onError(Throwable error) {

            }
        });
        return true;
    }

    public static boolean canShowRating(Context context) {
        if (isExcludedLocale(context, false)) {
            return false;
        }
        // A stored int of 2 or more blocks the rating dialog outright; canShowPrompt has no such
        // check.
        boolean isAppLowVersionCode = SharedPrefs.getInstance().getPreferences(context).getInt(StringDecoder.decode("", ""), 0) >= 2;
        if (isAppLowVersionCode) {
            AppLogger.logDebug(StringDecoder.decode("", ""));
            return false;
        }
        if (isPrompted(context)) {
            AppLogger.logDebug(StringDecoder.decode("", ""));
            return false;
        }
        if (isSameDay(context)) {
            AppLogger.logDebug(StringDecoder.decode("", ""));
            return false;
        }
        if (!isIntervalElapsed(context)) {
            AppLogger.logDebug(StringDecoder.decode("", ""));
            return false;
        }
        AppLogger.logDebug(StringDecoder.decode("", ""));
        return true;
    }

    /**
     * Checks run in order and the first failing one decides. State 0 needs the interval elapsed
     * and, unless feedback is pending, a count under 4. State 1 needs only the common checks.
     * State 2 needs no earlier state-2 prompt in this process plus the count rule. State 3 needs
     * launchCount of 2, the interval and the count rule. Any other value passes after the common
     * checks.
     */
    public static boolean canShowPrompt(Context context, int expectedState) {
        if (isExcludedLocale(context, false)) {
            return false;
        }
        if (isPrompted(context)) {
            AppLogger.logDebug(StringDecoder.decode("", ""));
            return false;
        }
        if (isSameDay(context)) {
            AppLogger.logDebug(StringDecoder.decode("", ""));
            return false;
        }
        if (expectedState == 0) {
            if (!isIntervalElapsed(context)) {
                AppLogger.logDebug(StringDecoder.decode("", ""));
                return false;
            }
            // Pending feedback skips the count cap, so a stored count of 4 or more no longer
            // blocks the prompt.
            if (isFeedbackPending(context)) {
                AppLogger.logDebug(StringDecoder.decode("", ""));
            } else if (hasReachedLimit(context)) {
                AppLogger.logDebug(StringDecoder.decode("", ""));
                return false;
            }
        } else if (expectedState == 1) {
            // no further conditions for this state
        } else if (expectedState == 2) {
            if (alreadyPrompted) {
                return false;
            }
            if (isFeedbackPending(context)) {
                AppLogger.logDebug(StringDecoder.decode("", ""));
            } else if (hasReachedLimit(context)) {
                AppLogger.logDebug(StringDecoder.decode("", ""));
                return false;
            }
        } else if (expectedState == 3) {
            if (launchCount == 2) {
                // launch count condition met
            } else {
                AppLogger.logDebug(StringDecoder.decode("", ""));
                return false;
            }
            if (!isIntervalElapsed(context)) {
                AppLogger.logDebug(StringDecoder.decode("", ""));
                return false;
            }
            if (isFeedbackPending(context)) {
                AppLogger.logDebug(StringDecoder.decode("", ""));
            } else if (hasReachedLimit(context)) {
                AppLogger.logDebug(StringDecoder.decode("", ""));
                return false;
            }
        }
        AppLogger.logDebug(StringDecoder.decode("", ""));
        return true;
    }

    public static boolean isExcludedLocale(Context context, boolean checkRate) {
        // Passing true turns the locale filter off entirely; every call here passes false.
        if (checkRate) {
            return false;
        }
        // Both the JVM default locale and the resources' configured locale are tested, so either
        // one matching excludes the device.
        if (isTargetLocale(Locale.getDefault())) {
            return true;
        }
        Configuration configuration = context.getResources().getConfiguration();
        if (configuration == null) {
            return false;
        }
        return isTargetLocale(configuration.locale);
    }

    public static boolean isTargetLocale(Locale locale) {
        if (locale != null) {
            try {
                String country = locale.getCountry();
                String language = locale.getLanguage();
                // Matches a whole country code case-insensitively, or a language whose lowercase
                // code starts with a fixed prefix; empty codes never match.
                if (!TextUtils.isEmpty(country) && country.equalsIgnoreCase(StringDecoder.decode("", ""))) {
                    return true;
                }
                if (!TextUtils.isEmpty(language) && language.toLowerCase().startsWith(StringDecoder.decode("", ""))) {
                    return true;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    public static boolean isFeedbackPending(Context context) {
        // The default of -1 means an absent value is not pending; only a stored 1 is.
        return SharedPrefs.getInstance().getPreferences(context).getInt(StringDecoder.decode("", ""), -1) == 1;
    }

    public static boolean isPrompted(Context context) {
        return SharedPrefs.getInstance().getPreferences(context).getBoolean(StringDecoder.decode("", ""), false);
    }

    public static boolean isIntervalElapsed(Context context) {
        long lastTime = SharedPrefs.getInstance().getPreferences(context).getLong(StringDecoder.decode("", ""), 0L);
        long currentTime = Calendar.getInstance().getTimeInMillis();
        // configured interval, 12 hours by default
        long interval = ConfigStore.getInstance().getInt(context, StringDecoder.decode("", ""), 43200000);
        // Example: with a 12-hour interval, a stored time 13 hours ago gives a diff of one hour
        // and passes. With no stored time, lastTime is 0, the difference is very large, and the
        // check passes.
        long diff = (currentTime - lastTime) - interval;
        return diff >= 0;
    }

    public static boolean hasReachedLimit(Context context) {
        int count = SharedPrefs.getInstance().getPreferences(context).getInt(StringDecoder.decode("", ""), 0);
        // A stored count of 3 still allows a prompt; 4 or more blocks it.
        return count >= 4;
    }

    public static boolean isDialogActive() {
        return rateDialogShowing || feedbackShowing;
    }

    public static boolean isSameDay(Context context) {
        long lastTime = SharedPrefs.getInstance().getPreferences(context).getLong(StringDecoder.decode("", ""), 0L);
        Calendar calendar = Calendar.getInstance();
        Calendar last = Calendar.getInstance();
        last.setTimeInMillis(lastTime);
        // Compares year, month and day in the default time zone, not a 24-hour window, so a time
        // stored at 23:50 no longer matches ten minutes after midnight. A missing timestamp of 0
        // maps to the epoch and does not match today.
        return calendar.get(Calendar.YEAR) == last.get(Calendar.YEAR) &&
                calendar.get(Calendar.MONTH) == last.get(Calendar.MONTH) &&
                calendar.get(Calendar.DAY_OF_MONTH) == last.get(Calendar.DAY_OF_MONTH);
    }

    public static void incrementLaunchCount() {
        launchCount++;
    }
}
