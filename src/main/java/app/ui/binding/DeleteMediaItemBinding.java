/*
 * Inflates a media list item and checks that every expected child view exists, returning a binding
 * whose final fields point at the download, select, share, shadow, date and title views. inflate
 * is the entry point: it inflates without attaching, adds the root to the parent itself when
 * asked, then looks up each child id in a fixed order. The first id not found ends the chain and
 * is named in a NullPointerException, so a layout lacking any child fails at once instead of
 * leaving a null field. getRoot returns the inflated ConstraintLayout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import viewbinding.ViewBinder;
import strings.StringDecoder;
import views.ViewUtils;
import whatsapp.scan.whatscan.view.RoundRectImageView;
import whatsapp.web.whatscan.whatsweb.qrscan.R;

public final class DeleteMediaItemBinding implements ViewBinder {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageView download;

    @NonNull
    public final AppCompatImageView select;

    @NonNull
    public final RoundRectImageView shadow;

    @NonNull
    public final AppCompatImageView share;

    @NonNull
    public final AppCompatTextView date;

    @NonNull
    public final AppCompatTextView title;

    /**
     * Arguments follow the order in which inflate looks the views up, with the layout's top
     * ConstraintLayout first.
     */
    public DeleteMediaItemBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull AppCompatImageView download,
            @NonNull AppCompatImageView icon,
            @NonNull AppCompatImageView select,
            @NonNull RoundRectImageView shadow,
            @NonNull AppCompatImageView share,
            @NonNull LinearLayoutCompat content,
            @NonNull AppCompatTextView date,
            @NonNull AppCompatTextView title) {
        this.rootView = rootView;
        this.download = download;
        this.select = select;
        this.shadow = shadow;
        this.share = share;
        this.date = date;
        this.title = title;
    }

    /**
     * parent is used for layout parameters whether or not attachToParent is true, so it must be
     * non-null in both cases.
     */
    @NonNull
    public static DeleteMediaItemBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent, boolean attachToParent) {
        // Passing false makes inflate return the item's own root rather than the parent, and the
        // lookups below must search from that root.
        View root = inflater.inflate(R.layout.item_whats_delete_media_file, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // id always holds the id of the lookup in progress; if iv_shadow is absent, for example,
        // id is still R.id.iv_shadow when control reaches the throw.
        int id = R.id.iv_download;
        AppCompatImageView download = (AppCompatImageView) ViewUtils.findChildViewById(root, R.id.iv_download);
        if (download != null) {
            id = R.id.iv_icon;
            AppCompatImageView icon = (AppCompatImageView) ViewUtils.findChildViewById(root, R.id.iv_icon);
            if (icon != null) {
                id = R.id.iv_select;
                AppCompatImageView select = (AppCompatImageView) ViewUtils.findChildViewById(root, R.id.iv_select);
                if (select != null) {
                    id = R.id.iv_shadow;
                    RoundRectImageView shadow = (RoundRectImageView) ViewUtils.findChildViewById(root, R.id.iv_shadow);
                    if (shadow != null) {
                        id = R.id.iv_share;
                        AppCompatImageView share = (AppCompatImageView) ViewUtils.findChildViewById(root, R.id.iv_share);
                        if (share != null) {
                            id = R.id.ll_content;
                            LinearLayoutCompat content = (LinearLayoutCompat) ViewUtils.findChildViewById(root, R.id.ll_content);
                            if (content != null) {
                                id = R.id.tv_date;
                                AppCompatTextView date = (AppCompatTextView) ViewUtils.findChildViewById(root, R.id.tv_date);
                                if (date != null) {
                                    id = R.id.tv_title;
                                    AppCompatTextView text = (AppCompatTextView) ViewUtils.findChildViewById(root, R.id.tv_title);
                                    if (text != null) {
                                        // Reached only when all eight lookups succeed; the cast
                                        // throws ClassCastException if the layout's top element is
                                        // not a ConstraintLayout.
                                        return new DeleteMediaItemBinding((ConstraintLayout) root,
                                                download,
                                                icon,
                                                select,
                                                shadow,
                                                share,
                                                content,
                                                date,
                                                text);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // getResourceName turns the failing id into its full resource name, and the message is the
        // result of StringDecoder.decode followed by that name.
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException(StringDecoder.decode("", "")
                .concat(missingId));
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }
}
