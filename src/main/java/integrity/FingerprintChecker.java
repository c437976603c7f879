package integrity;

/** Another name the shrinker gave {@link IntegrityChecker}. */
public final class FingerprintChecker extends IntegrityChecker {}
