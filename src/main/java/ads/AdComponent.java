/*
 * A single shared wrapper that screens reach through Holder: the first get builds it from
 * AdOverlayHandler.primaryInstance, and later calls return the same object. Each overridden
 * AdController method forwards to delegate when it is not null. With a null delegate, the methods
 * taking a Runnable still run it at once so the screen's action goes ahead, and the others do
 * nothing. The extra names show, showAd with skipAd, handleBackPressed and notifyBackPressed route
 * into these same methods.
 */
package ads;

import android.app.Activity;
import android.content.Context;

import app.io.AdOverlayHandler;

/**
 * The screens' way to their AdController: one component for the app, reached through its holder (under the
 * names FACTORY, factory, holder, provider, HOLDER and Companion). Its delegate (also named controller,
 * adController and preloader: app.io.AdOverlayHandler) carries out the actions.
 */
public class AdComponent implements AdController {
    /**
     * All six names refer to one Holder, so every screen shares the same instance whichever name
     * it uses.
     */
    public static final Holder FACTORY = new Holder();
    public static final Holder factory = FACTORY;
    public static final Holder holder = FACTORY;
    public static final Holder provider = FACTORY;
    public static final Holder HOLDER = FACTORY;
    public static final Holder Companion = FACTORY;

    /**
     * One delegate stored under four names; all are final, so it cannot be swapped after
     * construction.
     */
    public final AdController delegate;
    public final AdController controller;
    public final AdController adController;
    public final AdController preloader;

    /**
     * The delegate is whatever AdOverlayHandler.primaryInstance holds when the first component is
     * built; if that is null, every call becomes a no-op or an immediate runnable.
     */
    public AdComponent(Context context) {
        this(AdOverlayHandler.primaryInstance);
    }

    /**
     * Package-private, so only code in the ads package can pass in a different controller; Holder
     * always uses the public constructor.
     */
    AdComponent(AdController delegate) {
        this.delegate = delegate;
        this.controller = delegate;
        this.adController = delegate;
        this.preloader = delegate;
    }

    /** Shows the ad, then runs action (at once when no ad shows). */
    public void show(Activity activity, Runnable action) {
        // Goes through showAdThen, so a null delegate still runs action at once.
        showAdThen(activity, action);
    }

    public void showAd(Activity activity, boolean skipAd, Runnable runnable) {
        showAdUnlessSkipped(activity, skipAd, runnable);
    }

    /** The screen is left with back: the ad waiting for that moment shows. */
    public void handleBackPressed(Activity activity) {
        showPendingAd(activity);
    }

    /**
     * Same as handleBackPressed: both go to showPendingAd.
     */
    public void notifyBackPressed(Activity activity) {
        showPendingAd(activity);
    }

    @Override
    public void preloadAds(Activity activity) {
        if (delegate != null) delegate.preloadAds(activity);
    }

    @Override
    public void loadAds(Activity activity) {
        if (delegate != null) delegate.loadAds(activity);
    }

    @Override
    public void prepareAds(Activity activity) {
        if (delegate != null) delegate.prepareAds(activity);
    }

    @Override
    public void fetchAds(Activity activity) {
        if (delegate != null) delegate.fetchAds(activity);
    }

    @Override
    public void requestAds(Activity activity) {
        if (delegate != null) delegate.requestAds(activity);
    }

    @Override
    public void refreshAds(Activity activity) {
        if (delegate != null) delegate.refreshAds(activity);
    }

    @Override
    public void reloadAds(Activity activity) {
        if (delegate != null) delegate.reloadAds(activity);
    }

    @Override
    public void showAd(Activity activity) {
        if (delegate != null) delegate.showAd(activity);
    }

    @Override
    public void displayAd(Activity activity) {
        if (delegate != null) delegate.displayAd(activity);
    }

    @Override
    public void presentAd(Activity activity) {
        if (delegate != null) delegate.presentAd(activity);
    }

    @Override
    public void showPendingAd(Activity activity) {
        if (delegate != null) delegate.showPendingAd(activity);
    }

    @Override
    public void showLoadedAd(Activity activity) {
        if (delegate != null) delegate.showLoadedAd(activity);
    }

    @Override
    public void showNextAd(Activity activity) {
        if (delegate != null) delegate.showNextAd(activity);
    }

    @Override
    public void showQueuedAd(Activity activity) {
        if (delegate != null) delegate.showQueuedAd(activity);
    }

    @Override
    public void showAdUnlessSkipped(Activity activity, boolean skipAd, Runnable runnable) {
        // The runnable runs here only when there is no delegate; with one, running it is the
        // delegate's job, and running it here too would do the action twice.
        if (delegate != null) {
            delegate.showAdUnlessSkipped(activity, skipAd, runnable);
        } else if (runnable != null) {
            runnable.run();
        }
    }

    @Override
    public void showPlacementAdThen(Activity activity, Runnable runnable) {
        if (delegate != null) {
            delegate.showPlacementAdThen(activity, runnable);
        } else if (runnable != null) {
            runnable.run();
        }
    }

    @Override
    public void showAdThen(Activity activity, Runnable runnable) {
        if (delegate != null) {
            delegate.showAdThen(activity, runnable);
        } else if (runnable != null) {
            runnable.run();
        }
    }

    @Override
    public void showAdAndContinue(Activity activity, Runnable runnable) {
        if (delegate != null) {
            delegate.showAdAndContinue(activity, runnable);
        } else if (runnable != null) {
            runnable.run();
        }
    }

    @Override
    public void showAdBeforeAction(Activity activity, Runnable runnable) {
        if (delegate != null) {
            delegate.showAdBeforeAction(activity, runnable);
        } else if (runnable != null) {
            runnable.run();
        }
    }

    @Override
    public void showAdIfEligible(Activity activity, boolean suppressed) {
        // No runnable to fall back on, so with a null delegate nothing happens.
        if (delegate != null) delegate.showAdIfEligible(activity, suppressed);
    }

    /** Gives the app's one AdComponent, made on first use. */
    public static final class Holder {
        /**
         * Guarded by the synchronized get, so two threads asking at the same moment still share
         * one instance.
         */
        private AdComponent instance;

        public synchronized AdComponent get(Context context) {
            if (instance == null) {
                // Built once; later calls with any context, even another activity, return this
                // same instance.
                instance = new AdComponent(context.getApplicationContext());
            }
            return instance;
        }

        /**
         * create, from, getInstance, resolve and getController all return get's instance; none
         * builds a new component.
         */
        public AdComponent create(Context context) {
            return get(context);
        }

        public AdComponent from(Context context) {
            return get(context);
        }

        public AdComponent getInstance(Context context) {
            return get(context);
        }

        public AdComponent resolve(Context context) {
            return get(context);
        }

        public AdComponent getController(Context context) {
            return get(context);
        }
    }
}
