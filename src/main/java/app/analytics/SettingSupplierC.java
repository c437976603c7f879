/*
 * Singleton supplier whose get returns zzql.zzd() as the setting value, read through the
 * SettingSupplier interface.
 */
package app.analytics;

import com.google.android.gms.internal.measurement.zzql;

public final class SettingSupplierC implements SettingSupplier {
    public static final SettingSupplierC INSTANCE = new SettingSupplierC();

    @Override // app.analytics.SettingSupplier
    public final Object get() {
        FlagRegistry flagRegistry = Flags.registry;
        return zzql.zzd();
    }
}
