package app.billing2;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;

/**
 * The app's deferred runnable merged by the shrinker; the kind picks what it runs. Kind 2 loads an ad request
 * with its ad loader, off the caller's thread (the ad loaders hand it to a background executor).
 */
public final class h0_2 implements Runnable {

    public final Object target;
    public final Object argument;
    public final int kind;

    public h0_2(Object target, Object argument, int kind) {
        this.target = target;
        this.argument = argument;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 2:
            default:
                ((AdLoader) target).loadAd((AdRequest) argument);
        }
    }
}
