package app.analytics;

/** Supplies a flag's current value. */
public interface FlagSupplier {
    Object zza();
}
