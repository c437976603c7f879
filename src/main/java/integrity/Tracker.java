package integrity;

/** Another name the shrinker gave {@link IntegrityChecker}: checks the screen before its signature check. */
public final class Tracker extends IntegrityChecker {
    public static void track(Object screen) {
        check(screen);
    }
}
