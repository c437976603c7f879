/*
 * Inflates the dialog_be_spied_on_exit layout and binds a media frame, its image, a content layout
 * and a text view to the FrameLayout root. The four lookups run in order and are nested, so the
 * binding is returned only when all of them succeed. Otherwise a NullPointerException reports the
 * first missing view by resource name.
 */
package app.ui.binding;

import viewbinding.ViewBinder;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;

import strings.StringDecoder;
import views.ViewUtils;
import whatsapp.web.whatscan.whatsweb.qrscan.R;

public final class MediaCardBinding implements ViewBinder {
    public final FrameLayout rootFrame;
    public final FrameLayout mediaFrame;
    public final ImageView mediaImage;
    public final LinearLayoutCompat infoLayout;
    public final TextView infoText;

    public MediaCardBinding(FrameLayout root, FrameLayout mediaFrame, ImageView mediaImage, LinearLayoutCompat infoLayout, TextView infoText) {
        this.rootFrame = root;
        this.mediaFrame = mediaFrame;
        this.mediaImage = mediaImage;
        this.infoLayout = infoLayout;
        this.infoText = infoText;
    }

    public static MediaCardBinding inflate(LayoutInflater layoutInflater) {
        // Passing null as the parent with attachToRoot false returns the layout's own root,
        // detached. That root must be a FrameLayout for the later cast to work.
        View view = layoutInflater.inflate(R.layout.dialog_be_spied_on_exit, null, false);
        // Id of the view looked up last, named in the error when it is missing
        int id = R.id.fl_un_lock_once;
        FrameLayout mediaFrame = (FrameLayout) ViewUtils.findChildViewById(view, R.id.fl_un_lock_once);
        if (mediaFrame != null) {
            id = R.id.iv_un_lock_once;
            ImageView mediaImage = (ImageView) ViewUtils.findChildViewById(view, R.id.iv_un_lock_once);
            if (mediaImage != null) {
                id = R.id.ll_content;
                LinearLayoutCompat infoLayout = (LinearLayoutCompat) ViewUtils.findChildViewById(view, R.id.ll_content);
                if (infoLayout != null) {
                    id = R.id.tv_content;
                    TextView infoText = (TextView) ViewUtils.findChildViewById(view, R.id.tv_content);
                    if (infoText != null) {
                        // All four views are non-null at this point, so every field of the binding
                        // is set.
                        return new MediaCardBinding((FrameLayout) view, mediaFrame, mediaImage, infoLayout, infoText);
                    }
                }
            }
        }
        // Example: if fl_un_lock_once and iv_un_lock_once resolve but ll_content does not, id
        // holds R.id.ll_content and tv_content is never looked up.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException(StringDecoder.decode("", "").concat(resourceName));
    }

    @Override
    public View getRoot() {
        return this.rootFrame;
    }
}
