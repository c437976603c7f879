package integrity;

/** Another name the shrinker gave {@link IntegrityChecker}. */
public final class SeGuard extends IntegrityChecker {}
