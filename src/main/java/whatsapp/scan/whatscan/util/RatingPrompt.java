package whatsapp.scan.whatscan.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.text.TextUtils;

import java.util.Calendar;
import java.util.Locale;

import config.CRepository;
import app.dialog.RateDialog;
import feedback.FeedbackDialog;
import feedback.FeedbackListener;
import whatsapp.scan.whatscan.ui.activity.FeedBackActivity;

public class RatingPrompt {
    public static boolean alreadyPrompted = false;
    public static boolean rateDialogShowing = false;
    public static boolean feedbackShowing = false;
    public static boolean promptScheduled;
    public static int promptMode;
    public static int rateMode;
    public static int feedbackMode;
    public static int launchCount = 0;

    public static boolean showRatingDialog(final Activity activity, final RateDialog.RateDialogListener listener) {
        if (!canShowRating(activity)) {
            return false;
        }
        long currentTime = System.currentTimeMillis();
        SharedPrefs.getInstance().putLong2(activity, n9.a.p("", ""), currentTime);
        int oldCount = SharedPrefs.getInstance().getPreferences(activity).getInt(n9.a.p("", ""), 0);
        SharedPrefs.getInstance().putInt2(activity, n9.a.p("", ""), oldCount + 1);

        RateDialog dialog = new RateDialog(activity, new RateDialog.RateDialogListener() {
            @Override
            public void onNotReallyClicked() {
                SharedPrefs.getInstance().putInt2(activity, n9.a.p("", ""), 0);
                if (listener != null) {
                    listener.onNotReallyClicked();
                }
                AnalyticsHelper.logEventWithValue(activity, n9.a.p("", ""), n9.a.p("", ""));
            }

            @Override
            public void onDismissed() {
                if (listener != null) {
                    listener.onDismissed();
                }
                rateDialogShowing = false;
            }

            @Override
            public void onGoodClicked() {
                SharedPrefs.getInstance().putInt2(activity, n9.a.p("", ""), 1);
                if (listener != null) {
                    listener.onGoodClicked();
                }
                AnalyticsHelper.logEventWithValue(activity, n9.a.p("", ""), n9.a.p("", ""));
            }
        });
        dialog.show();
        AnalyticsHelper.logEventWithValue(activity, n9.a.p("", ""), n9.a.p("", ""));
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
        if (expectedState == 2) {
            alreadyPrompted = true;
        }
        long currentTime = System.currentTimeMillis();
        SharedPrefs.getInstance().putLong2(activity, n9.a.p("", ""), currentTime);
        int oldCount = SharedPrefs.getInstance().getPreferences(activity).getInt(n9.a.p("", ""), 0);
        SharedPrefs.getInstance().putInt2(activity, n9.a.p("", ""), oldCount + 1);
        FeedbackDialog feedbackDialog = new FeedbackDialog(activity, false);
        feedbackDialog.show(activity, false, new FeedbackListener() {
            @Override
            public void onRated(int rate) {
                if (rate == 1) {
                    AnalyticsHelper.logEventWithValue(activity, n9.a.p("", ""), n9.a.p("", ""));
                } else if (rate == 2) {
                    AnalyticsHelper.logEventWithValue(activity, n9.a.p("", ""), n9.a.p("", ""));
                } else if (rate == 3) {
                    AnalyticsHelper.logEventWithValue(activity, n9.a.p("", ""), n9.a.p("", ""));
                } else if (rate == 4) {
                    AnalyticsHelper.logEventWithValue(activity, n9.a.p("", ""), n9.a.p("", ""));
                } else if (rate == 5) {
                    AnalyticsHelper.logEventWithValue(activity, n9.a.p("", ""), n9.a.p("", ""));
                }
                AppLogger.logDebug(n9.a.p("", "") + rate);
                if (rate == 5) {
                    SharedPrefs.getInstance().putBoolean2(activity, n9.a.p("", ""), true);
                } else {
                    activity.startActivity(new Intent(activity, FeedBackActivity.class));
                }
            }

            @Override
            public void onDismissed() {
                if (laterRunnable != null) {
                    laterRunnable.run();
                }
                feedbackShowing = false;
            }

            @Override
            public void onEvent(String questionId, String answerText, String feedback) {
                AppLogger.logDebug(n9.a.p("", "") + questionId + "   " + answerText + "    " + feedback);
                if (n9.a.p("", "").equals(questionId) && n9.a.p("", "").equals(answerText) && TextUtils.isEmpty(feedback)) {
                    feedbackShowing = true;
                    AnalyticsHelper.logEventWithValue(activity, n9.a.p("", ""), n9.a.p("", ""));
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
        boolean isAppLowVersionCode = SharedPrefs.getInstance().getPreferences(context).getInt(n9.a.p("", ""), 0) >= 2;
        if (isAppLowVersionCode) {
            AppLogger.logDebug(n9.a.p("", ""));
            return false;
        }
        if (isPrompted(context)) {
            AppLogger.logDebug(n9.a.p("", ""));
            return false;
        }
        if (isSameDay(context)) {
            AppLogger.logDebug(n9.a.p("", ""));
            return false;
        }
        if (!isIntervalElapsed(context)) {
            AppLogger.logDebug(n9.a.p("", ""));
            return false;
        }
        AppLogger.logDebug(n9.a.p("", ""));
        return true;
    }

    public static boolean canShowPrompt(Context context, int expectedState) {
        if (isExcludedLocale(context, false)) {
            return false;
        }
        if (isPrompted(context)) {
            AppLogger.logDebug(n9.a.p("", ""));
            return false;
        }
        if (isSameDay(context)) {
            AppLogger.logDebug(n9.a.p("", ""));
            return false;
        }
        if (expectedState == 0) {
            if (!isIntervalElapsed(context)) {
                AppLogger.logDebug(n9.a.p("", ""));
                return false;
            }
            if (isFeedbackPending(context)) {
                AppLogger.logDebug(n9.a.p("", ""));
            } else if (hasReachedLimit(context)) {
                AppLogger.logDebug(n9.a.p("", ""));
                return false;
            }
        } else if (expectedState == 1) {
            // no further conditions for this state
        } else if (expectedState == 2) {
            if (alreadyPrompted) {
                return false;
            }
            if (isFeedbackPending(context)) {
                AppLogger.logDebug(n9.a.p("", ""));
            } else if (hasReachedLimit(context)) {
                AppLogger.logDebug(n9.a.p("", ""));
                return false;
            }
        } else if (expectedState == 3) {
            if (launchCount == 2) {
                // launch count condition met
            } else {
                AppLogger.logDebug(n9.a.p("", ""));
                return false;
            }
            if (!isIntervalElapsed(context)) {
                AppLogger.logDebug(n9.a.p("", ""));
                return false;
            }
            if (isFeedbackPending(context)) {
                AppLogger.logDebug(n9.a.p("", ""));
            } else if (hasReachedLimit(context)) {
                AppLogger.logDebug(n9.a.p("", ""));
                return false;
            }
        }
        AppLogger.logDebug(n9.a.p("", ""));
        return true;
    }

    public static boolean isExcludedLocale(Context context, boolean checkRate) {
        if (checkRate) {
            return false;
        }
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
                if (!TextUtils.isEmpty(country) && country.equalsIgnoreCase(n9.a.p("", ""))) {
                    return true;
                }
                if (!TextUtils.isEmpty(language) && language.toLowerCase().startsWith(n9.a.p("", ""))) {
                    return true;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    public static boolean isFeedbackPending(Context context) {
        return SharedPrefs.getInstance().getPreferences(context).getInt(n9.a.p("", ""), -1) == 1;
    }

    public static boolean isPrompted(Context context) {
        return SharedPrefs.getInstance().getPreferences(context).getBoolean(n9.a.p("", ""), false);
    }

    public static boolean isIntervalElapsed(Context context) {
        long lastTime = SharedPrefs.getInstance().getPreferences(context).getLong(n9.a.p("", ""), 0L);
        long currentTime = Calendar.getInstance().getTimeInMillis();
        // configured interval, 12 hours by default
        long interval = CRepository.getInstance().getInt(context, n9.a.p("", ""), 43200000);
        long diff = (currentTime - lastTime) - interval;
        return diff >= 0;
    }

    public static boolean hasReachedLimit(Context context) {
        int count = SharedPrefs.getInstance().getPreferences(context).getInt(n9.a.p("", ""), 0);
        return count >= 4;
    }

    public static boolean isDialogActive() {
        return rateDialogShowing || feedbackShowing;
    }

    public static boolean isSameDay(Context context) {
        long lastTime = SharedPrefs.getInstance().getPreferences(context).getLong(n9.a.p("", ""), 0L);
        Calendar calendar = Calendar.getInstance();
        Calendar last = Calendar.getInstance();
        last.setTimeInMillis(lastTime);
        return calendar.get(Calendar.YEAR) == last.get(Calendar.YEAR) &&
                calendar.get(Calendar.MONTH) == last.get(Calendar.MONTH) &&
                calendar.get(Calendar.DAY_OF_MONTH) == last.get(Calendar.DAY_OF_MONTH);
    }

    public static void incrementLaunchCount() {
        launchCount++;
    }
}
