package mediation;

import android.app.Activity;

import dialog.ProgressDialog;

/**
 * A full screen ad adapter (interstitial, app open): loaded by the ads.loader.BannerLoader waterfall, shown by
 * the ad managers with show(activity, listener), which reports whether the ad showed.
 */
public abstract class AdProvider extends AdAdapterEvents {
    /** Whether a short wait (showDelayMs long) comes before the ad. */
    public boolean showLoading = true;
    public long showDelayMs = 1000;

    /** Shows the loaded ad and reports to listener whether it showed. */
    public void show(Activity activity, final ShowListener listener) {
        show(activity, new ShowCallback() {
            @Override
            public void onResult(boolean shown) {
                if (listener != null) {
                    listener.onResult(shown);
                }
            }
        });
    }

    public void show(Activity activity, final ShowCallback callback) {
        show(activity, new Completion() {
            @Override
            public void onComplete(boolean shown) {
                if (callback != null) {
                    callback.onResult(shown);
                }
            }
        });
    }

    public void show(Activity activity, final Completion completion) {
        show(activity, new Callback() {
            @Override
            public void onResult(boolean shown) {
                if (completion != null) {
                    completion.onComplete(shown);
                }
            }
        });
    }

    public void show(Activity activity, Callback callback) {
        if (callback != null) {
            callback.onResult(false);
        }
    }

    /** The wait shown before the ad, or null when the ad shows at once. */
    public ProgressDialog createLoadingDialog(Activity activity, String adUnitId, String title, String placement) {
        if (!showLoading || activity == null || activity.isFinishing()) {
            return null;
        }
        return new ProgressDialog(activity, showDelayMs);
    }

    public ProgressDialog createProgressDialog(Activity activity, String placement, String title, String tag) {
        return createLoadingDialog(activity, tag, title, placement);
    }

    /** Told whether the ad showed; an implementation overrides onResult or onShowResult. */
    public interface ShowListener {
        default void onResult(boolean shown) {
            onShowResult(shown);
        }

        default void onShowResult(boolean shown) {
        }
    }

    public interface ShowCallback {
        void onResult(boolean shown);
    }

    public interface Completion {
        void onComplete(boolean shown);
    }

    public interface Callback {
        void onResult(boolean shown);
    }
}
