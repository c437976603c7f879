/*
 * Stores the index picked in a debug choice dialog into the host fragment's `SharedPreferences`.
 */
package app.login;

import android.content.DialogInterface;

import strings.StringDecoder;

public class PrefChoiceListener implements DialogInterface.OnClickListener {
    public final DebugSettingsFragment host;

    public PrefChoiceListener(DebugSettingsFragment f) {
        this.host = f;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        // The dialog is dismissed first. `apply` writes asynchronously, so a read right after this
        // sees the new value in memory before it reaches disk.
        host.prefs.edit().putInt(StringDecoder.decode("", ""), which).apply();
    }
}
