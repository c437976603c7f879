package integrity;

/** Another name the shrinker gave {@link IntegrityChecker}; {@code verify} checks the screen handed in. */
public final class TamperGuard extends IntegrityChecker {
    public static void verify(Object screen) {
        check(screen);
    }
}
