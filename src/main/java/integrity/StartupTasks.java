package integrity;

/** Another name the shrinker gave {@link IntegrityChecker}; {@code run} checks the context handed in. */
public final class StartupTasks extends IntegrityChecker {
    public static void run(Object context) {
        check(context);
    }
}
