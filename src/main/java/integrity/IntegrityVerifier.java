package integrity;

/** Another name the shrinker gave {@link IntegrityChecker}. */
public final class IntegrityVerifier extends IntegrityChecker {}
