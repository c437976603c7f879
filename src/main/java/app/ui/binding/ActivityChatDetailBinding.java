/*
 * A view-binding holder for the chat-detail screen. The constructor receives the inflated layout's
 * views and keeps them in public final fields, and getRoot hands back the root ConstraintLayout
 * for use as the screen's content.
 */
package app.ui.binding;

import viewbinding.ViewBinder;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import whatsapp.scan.whatscan.view.RoundRectImageView;

public final class ActivityChatDetailBinding implements ViewBinder {
    public final ConstraintLayout root;

    public final ConstraintLayout clDeleteMessageTitle;

    public final FrameLayout flBack;

    public final RoundRectImageView ivChatHeader;

    public final AppCompatImageView ivToolbarCopy;

    public final AppCompatImageView ivToolbarDelete;

    public final AppCompatImageView ivToolbarMultipleChoice;

    public final AppCompatImageView ivToolbarTagDelete;

    public final LinearLayout llBannerAd;

    public final RecyclerView recyclerView;

    public final SwitchCompat switchDelete;

    public final TextView tvTitle;

    /**
     * Set from the constructor's flDate argument, not from a parameter of the same name.
     */
    public final FrameLayout dateHeader;

    /**
     * Set from the constructor's tvDate argument.
     */
    public final AppCompatTextView dateText;

    /**
     * Several fields take names that differ from their arguments, so when adding or moving a view,
     * match it by the assignments below and not by argument position; the argument order is also
     * the order callers must pass views in.
     */
    public ActivityChatDetailBinding(ConstraintLayout rootView, ConstraintLayout clDeleteMessageTitle, ConstraintLayout clTitleBar, FrameLayout flBack, FrameLayout flDate, RoundRectImageView ivChatHeader, AppCompatImageView ivToolbarCopy, AppCompatImageView ivToolbarDelete, AppCompatImageView ivToolbarMultipleChoice, AppCompatImageView ivToolbarTagDelete, LinearLayout llBannerAd, RecyclerView recyclerView, SwitchCompat switchDelete, AppCompatTextView tvDate, AppCompatTextView tvDeleteMessageContent, TextView tvDeleteMessageTitle, TextView tvTitle) {
        this.root = rootView;
        this.clDeleteMessageTitle = clDeleteMessageTitle;
        this.flBack = flBack;
        this.ivChatHeader = ivChatHeader;
        this.ivToolbarCopy = ivToolbarCopy;
        this.ivToolbarDelete = ivToolbarDelete;
        this.ivToolbarMultipleChoice = ivToolbarMultipleChoice;
        this.ivToolbarTagDelete = ivToolbarTagDelete;
        this.llBannerAd = llBannerAd;
        this.recyclerView = recyclerView;
        this.switchDelete = switchDelete;
        this.tvTitle = tvTitle;
        this.dateHeader = flDate;
        this.dateText = tvDate;
    }

    @Override
    public View getRoot() {
        // Returns exactly the rootView passed to the constructor; no other view is built or looked
        // up here.
        return this.root;
    }
}
