/*
 * Binds an already inflated header, a ConstraintLayout holding a back frame, an action icon and a
 * title, into typed fields. bind looks up the three children in order and builds the binding only
 * if all exist. Otherwise it throws with the missing id's resource name. MainPagerBinding,
 * PhoneEntryBinding and WebPageBinding each keep one of these for their header.
 */
package app.ui.binding;

import viewbinding.ViewBinder;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import strings.StringDecoder;
import views.ViewUtils;
import whatsapp.web.whatscan.whatsweb.qrscan.R;

public final class HeaderBinding implements ViewBinder {
    public final ConstraintLayout root;

    public final FrameLayout backButton;

    public final ImageView actionIcon;

    public final TextView titleText;

    public HeaderBinding(ConstraintLayout constraintLayout, FrameLayout frameLayout, ImageView imageView, TextView textView) {
        this.root = constraintLayout;
        this.backButton = frameLayout;
        this.actionIcon = imageView;
        this.titleText = textView;
    }


    /**
     * bind does not inflate anything; it searches below the view it is given. That view must
     * itself be the ConstraintLayout root, or the cast on return fails.
     */
    public static HeaderBinding bind(View view) {
        // Id of the view looked up last, named in the error when it is missing
        int id = R.id.fl_back;
        FrameLayout frameLayout = (FrameLayout) ViewUtils.findChildViewById(view, R.id.fl_back);
        if (frameLayout != null) {
            // Each id assignment comes before its lookup, so the error after a failed check
            // reports that child. For example, a missing iv_action is reported as iv_action.
            id = R.id.iv_action;
            ImageView imageView = (ImageView) ViewUtils.findChildViewById(view, R.id.iv_action);
            if (imageView != null) {
                id = R.id.tv_title;
                TextView textView = (TextView) ViewUtils.findChildViewById(view, R.id.tv_title);
                if (textView != null) {
                    // A root of any type other than ConstraintLayout throws ClassCastException
                    // here, even if all three children were found.
                    return new HeaderBinding((ConstraintLayout) view, frameLayout, imageView, textView);
                }
            }
        }
        // Reached only when one of the nested checks finds null. getResourceName turns the stored
        // id into its full name for the NullPointerException message.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException(StringDecoder.decode("", "").concat(resourceName));
    }


    @Override
    public View getRoot() {
        return this.root;
    }
}
