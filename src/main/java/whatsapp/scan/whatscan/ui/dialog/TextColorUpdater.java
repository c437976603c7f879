/*
 * Recolours the permission dialog's title, body, subtitle, primary and secondary text views to
 * suit the theme: white for dark, black for light. Both callbacks cast the given binding to
 * PermissionRequireBinding, so any other binding type throws ClassCastException.
 */
package whatsapp.scan.whatscan.ui.dialog;

import viewbinding.ViewBinder;

import binding.PermissionRequireBinding;

import app.theme.ThemeCallback;

import androidx.core.content.ContextCompat;

import whatsapp.web.whatscan.whatsweb.qrscan.R;

public class TextColorUpdater implements ThemeCallback {

    /**
     * Supplies the activity used to resolve colour resources, so it must be non-null when either
     * callback runs.
     */
    public final PermissionRequireDialog.Builder dialog;

    public TextColorUpdater(PermissionRequireDialog.Builder dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onDarkTheme(final ViewBinder viewBinder) {
        final PermissionRequireBinding s = (PermissionRequireBinding) viewBinder;
        s.titleText.setTextColor(androidx.core.content.ContextCompat.getColor(dialog.activity, R.color.white));
        s.bodyText.setTextColor(androidx.core.content.ContextCompat.getColor(dialog.activity, R.color.white));
        s.subtitleText.setTextColor(androidx.core.content.ContextCompat.getColor(dialog.activity, R.color.white));
        s.primaryText.setTextColor(androidx.core.content.ContextCompat.getColor(dialog.activity, R.color.white));
        s.secondaryText.setTextColor(androidx.core.content.ContextCompat.getColor(dialog.activity, R.color.white));
    }

    @Override
    public void onLightTheme(final ViewBinder viewBinder) {
        final PermissionRequireBinding s = (PermissionRequireBinding) viewBinder;
        // The same five views as the dark case, so switching themes either way leaves none in the
        // old colour.
        s.titleText.setTextColor(androidx.core.content.ContextCompat.getColor(dialog.activity, R.color.black));
        s.bodyText.setTextColor(androidx.core.content.ContextCompat.getColor(dialog.activity, R.color.black));
        s.subtitleText.setTextColor(androidx.core.content.ContextCompat.getColor(dialog.activity, R.color.black));
        s.primaryText.setTextColor(androidx.core.content.ContextCompat.getColor(dialog.activity, R.color.black));
        s.secondaryText.setTextColor(androidx.core.content.ContextCompat.getColor(dialog.activity, R.color.black));
    }
}
