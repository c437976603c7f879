package adsinit;

import integrity.IntegrityChecker;

/**
 * Another name the shrinker gave {@link IntegrityChecker}: {@link #init} is its check of the screen handed in,
 * the call the screens make at the start of initViews.
 */
public final class AdsInit extends IntegrityChecker {
    private AdsInit() {
    }

    public static void init(Object screen) {
        check(screen);
    }
}
