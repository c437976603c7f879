/*
 * Singleton supplier whose get returns zzqf.zzc() as the setting value, read through the
 * SettingSupplier interface.
 */
package app.analytics;

import com.google.android.gms.internal.measurement.zzqf;

public final class SettingSupplierE implements SettingSupplier {
    public static final SettingSupplierE INSTANCE = new SettingSupplierE();

    @Override // app.analytics.SettingSupplier
    public final Object get() {
        FlagRegistry flagRegistry = Flags.registry;
        return zzqf.zzc();
    }
}
