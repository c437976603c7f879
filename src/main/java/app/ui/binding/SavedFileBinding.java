/*
 * A view-binding holder for a saved-file row: the constructor stores the row's views and getRoot
 * returns the root LinearLayoutCompat.
 */
package app.ui.binding;

import viewbinding.ViewBinder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;

public final class SavedFileBinding implements ViewBinder {
    public final LinearLayoutCompat rootView;

    /**
     * Holds the typeIcon argument.
     */
    public final ImageView icon;

    public final TextView deleteText;

    public final TextView fileNameText;

    public final TextView openText;

    public final TextView renameText;

    public final TextView shareText;

    public SavedFileBinding(LinearLayoutCompat rootView, ImageView typeIcon, TextView deleteText, TextView fileNameText, TextView openText, TextView renameText, TextView shareText) {
        this.rootView = rootView;
        this.icon = typeIcon;
        this.deleteText = deleteText;
        this.fileNameText = fileNameText;
        this.openText = openText;
        this.renameText = renameText;
        this.shareText = shareText;
    }

    @Override
    public View getRoot() {
        return this.rootView;
    }
}
