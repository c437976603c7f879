/*
 * Singleton setting supplier that casts the result of zzom.zzb() to int before returning it boxed
 * as an Object.
 */
package app.analytics;

import com.google.android.gms.internal.measurement.zzom;

public final class IntSettingSupplier implements SettingSupplier {
    public static final IntSettingSupplier INSTANCE = new IntSettingSupplier();

    @Override // app.analytics.SettingSupplier
    public final Object get() {
        FlagRegistry flagRegistry = Flags.registry;
        return (int) zzom.zzb();
    }
}
