package integrity;

/** Another name the shrinker gave {@link IntegrityChecker}. */
public final class SourceCheck extends IntegrityChecker {}
