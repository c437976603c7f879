/*
 * Inflates the empty_recent_status layout and binds its button frame, image and two text views,
 * checking each lookup in turn. The root must be a ConstraintLayout. When a view is missing,
 * inflate stops at the first missing one and throws a NullPointerException whose message ends with
 * that view's resource name.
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

public final class EmptyRecentStatusBinding implements ViewBinder {
    public final ConstraintLayout rootLayout;
    public final FrameLayout buttonFrame;
    public final ImageView emptyImage;
    public final TextView contentText;
    public final TextView openText;

    public EmptyRecentStatusBinding(ConstraintLayout root, FrameLayout buttonFrame, ImageView emptyImage, TextView contentText, TextView openText) {
        this.rootLayout = root;
        this.buttonFrame = buttonFrame;
        this.emptyImage = emptyImage;
        this.contentText = contentText;
        this.openText = openText;
    }

    public static EmptyRecentStatusBinding inflate(LayoutInflater layoutInflater) {
        View root = layoutInflater.inflate(R.layout.empty_recent_status, null, false);
        // Tracks the id being looked up. Each successful lookup moves it on to the next, so after
        // a failure it still holds the id that came back null.
        int resId = R.id.fl_btn;
        FrameLayout buttonFrame = (FrameLayout) ViewUtils.findChildViewById(root, R.id.fl_btn);
        if (buttonFrame != null) {
            resId = R.id.iv_img;
            ImageView emptyImage = (ImageView) ViewUtils.findChildViewById(root, R.id.iv_img);
            if (emptyImage != null) {
                resId = R.id.tv_content;
                TextView contentText = (TextView) ViewUtils.findChildViewById(root, R.id.tv_content);
                if (contentText != null) {
                    resId = R.id.tv_open;
                    TextView openText = (TextView) ViewUtils.findChildViewById(root, R.id.tv_open);
                    if (openText != null) {
                        return new EmptyRecentStatusBinding((ConstraintLayout) root, buttonFrame, emptyImage, contentText, openText);
                    }
                }
            }
        }
        // Example: if fl_btn and iv_img are found but tv_content is not, resId is R.id.tv_content
        // here, and the message names that id rather than tv_open.
        String resourceName = root.getResources().getResourceName(resId);
        throw new NullPointerException(StringDecoder.decode("", "").concat(resourceName));
    }

    @Override
    public View getRoot() {
        return this.rootLayout;
    }
}
