/*
 * Holds a chat list screen's ConstraintLayout root, a RecyclerView for its items, and an icon and
 * a text view. All of them are passed in ready-made to the constructor; no lookup happens here.
 */
package app.ui.binding;

import viewbinding.ViewBinder;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

public final class ChatListBinding implements ViewBinder {
    public final ConstraintLayout rootView;
    public final AppCompatImageView emptyIcon;
    public final RecyclerView itemList;
    public final AppCompatTextView emptyText;

    public ChatListBinding(ConstraintLayout root, AppCompatImageView icon, RecyclerView list, AppCompatTextView text, AppCompatTextView header) {
        this.rootView = root;
        this.emptyIcon = icon;
        this.itemList = list;
        this.emptyText = text;
    }

    @Override
    public View getRoot() {
        // Returns the ConstraintLayout as a plain View, as the ViewBinder interface expects.
        return this.rootView;
    }
}
