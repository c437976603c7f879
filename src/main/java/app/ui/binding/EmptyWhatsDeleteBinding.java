/*
 * Inflates an empty-state layout with a button frame, an image and a content text, and returns
 * them bound to their ConstraintLayout root. Lookups run in a fixed order, and the first one that
 * comes back null ends the method with a NullPointerException naming that view.
 */
package app.ui.binding;

import viewbinding.ViewBinder;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import strings.StringDecoder;
import views.ViewUtils;
import whatsapp.web.whatscan.whatsweb.qrscan.R;

public final class EmptyWhatsDeleteBinding implements ViewBinder {
    public final ConstraintLayout rootLayout;
    public final FrameLayout buttonFrame;
    public final ImageView emptyImage;
    public final TextView contentText;

    public EmptyWhatsDeleteBinding(ConstraintLayout root, FrameLayout buttonFrame, ImageView emptyImage, TextView contentText) {
        this.rootLayout = root;
        this.buttonFrame = buttonFrame;
        this.emptyImage = emptyImage;
        this.contentText = contentText;
    }

    public static EmptyWhatsDeleteBinding inflate(LayoutInflater layoutInflater) {
        View root = layoutInflater.inflate(R.layout.empty_whats_delete, null, false);
        // Starts as the button frame's id and is reassigned just before each later lookup, so at
        // the throw it names the view that was missing, never one that was found.
        int resId = R.id.fl_btn;
        FrameLayout buttonFrame = (FrameLayout) ViewUtils.findChildViewById(root, R.id.fl_btn);
        if (buttonFrame != null) {
            resId = R.id.iv_img;
            ImageView emptyImage = (ImageView) ViewUtils.findChildViewById(root, R.id.iv_img);
            if (emptyImage != null) {
                resId = R.id.tv_content;
                TextView contentText = (TextView) ViewUtils.findChildViewById(root, R.id.tv_content);
                if (contentText != null) {
                    // The cast requires the layout's root to be a ConstraintLayout; any other root
                    // type throws ClassCastException instead.
                    return new EmptyWhatsDeleteBinding((ConstraintLayout) root, buttonFrame, emptyImage, contentText);
                }
            }
        }
        String resourceName = root.getResources().getResourceName(resId);
        throw new NullPointerException(StringDecoder.decode("", "").concat(resourceName));
    }

    @Override
    public View getRoot() {
        return this.rootLayout;
    }
}
