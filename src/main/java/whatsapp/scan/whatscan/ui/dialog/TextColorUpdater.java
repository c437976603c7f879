package whatsapp.scan.whatscan.ui.dialog;

import viewbinding.ViewBinder;

import binding.PermissionRequireBinding;

import callbacks.Updater;

import colors.ColorHolder;

import whatsapp.web.whatscan.whatsweb.qrscan.R;

public class TextColorUpdater implements Updater {

    public final PermissionRequireDialog.Builder dialog;

    public TextColorUpdater(PermissionRequireDialog.Builder dialog) {
        this.dialog = dialog;
    }

    @Override
    public void applyWhiteColors(final ViewBinder viewBinder) {
        final PermissionRequireBinding s = (PermissionRequireBinding) viewBinder;
        Object lock = ColorHolder.lock;
        s.titleText.setTextColor(ColorHolder.ColorCompat.getColor(dialog.activity, R.color.white));
        s.bodyText.setTextColor(ColorHolder.ColorCompat.getColor(dialog.activity, R.color.white));
        s.subtitleText.setTextColor(ColorHolder.ColorCompat.getColor(dialog.activity, R.color.white));
        s.primaryText.setTextColor(ColorHolder.ColorCompat.getColor(dialog.activity, R.color.white));
        s.secondaryText.setTextColor(ColorHolder.ColorCompat.getColor(dialog.activity, R.color.white));
    }

    @Override
    public void applyBlackColors(final ViewBinder viewBinder) {
        final PermissionRequireBinding s = (PermissionRequireBinding) viewBinder;
        Object lock = ColorHolder.lock;
        s.titleText.setTextColor(ColorHolder.ColorCompat.getColor(dialog.activity, R.color.black));
        s.bodyText.setTextColor(ColorHolder.ColorCompat.getColor(dialog.activity, R.color.black));
        s.subtitleText.setTextColor(ColorHolder.ColorCompat.getColor(dialog.activity, R.color.black));
        s.primaryText.setTextColor(ColorHolder.ColorCompat.getColor(dialog.activity, R.color.black));
        s.secondaryText.setTextColor(ColorHolder.ColorCompat.getColor(dialog.activity, R.color.black));
    }
}
