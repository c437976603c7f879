package integrity;

/** Another name the shrinker gave {@link IntegrityChecker}. */
public final class SecondaryIntegrityCheck extends IntegrityChecker {
    public static final SecondaryIntegrityCheck INSTANCE = new SecondaryIntegrityCheck();
}
