/*
 * Inflates the empty_saved_status layout and binds its image and content text to a
 * ConstraintLayout root. It throws a NullPointerException naming the first view it cannot find.
 */
package app.ui.binding;

import viewbinding.ViewBinder;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import strings.StringDecoder;
import views.ViewUtils;
import whatsapp.web.whatscan.whatsweb.qrscan.R;

public final class EmptySavedStatusBinding implements ViewBinder {
    public final ConstraintLayout rootView;
    public final ImageView emptyImage;
    public final TextView contentText;

    public EmptySavedStatusBinding(ConstraintLayout root, ImageView emptyImage, TextView contentText) {
        this.rootView = root;
        this.emptyImage = emptyImage;
        this.contentText = contentText;
    }

    public static EmptySavedStatusBinding inflate(LayoutInflater layoutInflater) {
        // Inflated with no parent and not attached, so the caller adds the root to a window or
        // container itself.
        View root = layoutInflater.inflate(R.layout.empty_saved_status, null, false);
        // Starts with the image's id and advances to tv_content only after the image is found, so
        // the error names the id that failed.
        int resId = R.id.iv_img;
        ImageView emptyImage = (ImageView) ViewUtils.findChildViewById(root, R.id.iv_img);
        if (emptyImage != null) {
            resId = R.id.tv_content;
            TextView contentText = (TextView) ViewUtils.findChildViewById(root, R.id.tv_content);
            if (contentText != null) {
                return new EmptySavedStatusBinding((ConstraintLayout) root, emptyImage, contentText);
            }
        }
        String resourceName = root.getResources().getResourceName(resId);
        throw new NullPointerException(StringDecoder.decode("", "").concat(resourceName));
    }

    @Override
    public View getRoot() {
        return this.rootView;
    }
}
