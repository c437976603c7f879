package integrity;

/** Another name the shrinker gave {@link IntegrityChecker}. */
public final class IntegrityCheck extends IntegrityChecker {
    public static final IntegrityCheck INSTANCE = new IntegrityCheck();
}
