/*
 * Singleton supplier whose get returns zzrd.zzc() as the setting value, read through the
 * SettingSupplier interface.
 */
package app.analytics;

import com.google.android.gms.internal.measurement.zzrd;

public final class SettingSupplierB implements SettingSupplier {
    public static final SettingSupplierB INSTANCE = new SettingSupplierB();

    @Override // app.analytics.SettingSupplier
    public final Object get() {
        FlagRegistry flagRegistry = Flags.registry;
        return zzrd.zzc();
    }
}
