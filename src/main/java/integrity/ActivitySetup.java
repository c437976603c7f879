package integrity;

/** Another name the shrinker gave {@link IntegrityChecker}: checks the screen before its signature check. */
public final class ActivitySetup extends IntegrityChecker {
    public static void apply(Object screen) {
        check(screen);
    }
}
