/*
 * Singleton supplier whose get returns zzpz.zzg() as the setting value, read through the
 * SettingSupplier interface.
 */
package app.analytics;

import com.google.android.gms.internal.measurement.zzpz;

public final class SettingSupplierA implements SettingSupplier {
    public static final SettingSupplierA INSTANCE = new SettingSupplierA();

    @Override // app.analytics.SettingSupplier
    public final Object get() {
        FlagRegistry flagRegistry = Flags.registry;
        return zzpz.zzg();
    }
}
