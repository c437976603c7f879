/*
 * Singleton supplier whose get returns zzpz.zzf() as the setting value, read through the
 * SettingSupplier interface.
 */
package app.analytics;

import com.google.android.gms.internal.measurement.zzpz;

public final class SettingSupplierD implements SettingSupplier {
    public static final SettingSupplierD INSTANCE = new SettingSupplierD();

    @Override // app.analytics.SettingSupplier
    public final Object get() {
        FlagRegistry flagRegistry = Flags.registry;
        return zzpz.zzf();
    }
}
