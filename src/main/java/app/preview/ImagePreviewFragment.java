/*
 * Shows one media item in a zoomable photo view. createBinding inflates the layout and wraps its
 * root together with the photo view. initViews reads the item from the fragment arguments and
 * loads it with Glide. A click handler is attached to the photo whether or not an item was found.
 */
package app.preview;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;


import com.github.chrisbanes.photoview.PhotoView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

import java.util.Objects;

import app.base.BaseBindingFragment;
import viewbinding.ViewBinder;
import app.ui.binding.PhotoPageBinding;
import listeners.ViewClickHandler;
import video.preview.VideoSource;

import strings.StringDecoder;
import views.ViewUtils;
import whatsapp.web.whatscan.whatsweb.qrscan.R;

public class ImagePreviewFragment extends BaseBindingFragment  {

    public static final int DEFAULT_MODE;
    public VideoSource image;


    @Override
    public ViewBinder createBinding(LayoutInflater inflater) {
        // Inflated with a null parent, so the root view is not attached to any container here.
        View view = inflater.inflate(R.layout.fragment_img_preview, null, false);
        PhotoView photoView = (PhotoView) ViewUtils.findChildViewById(view, R.id.photo_view);
        if (photoView != null) {
            return new PhotoPageBinding((FrameLayout) view, photoView);
        }
        // Reached only when the layout lacks the photo_view child; the exception message ends with
        // that id's resource name.
        throw new NullPointerException(StringDecoder.decode("",
                "").concat(view.getResources().getResourceName(R.id.photo_view)));
    }


    @Override
    public void initViews(Bundle bundle) {
        Bundle bundleArgs = getArguments();
        // Without arguments, image keeps whatever value it already had, which is null on a fresh
        // instance.
        if (bundleArgs != null) {
            image = (VideoSource)bundleArgs.getParcelable( StringDecoder.decode("",
                    ""));
        }
        // When no item was supplied nothing is loaded, but the click listener below is still set.
        if (image != null) {
            // obtain a Glide request manager bound to this fragment
            Objects.requireNonNull(getContext(),
                    "You cannot start a load on a fragment before it is attached or after it is destroyed");
            // Using the fragment rather than a context ties the load to this fragment's lifecycle
            // in Glide.
            RequestManager requestManager = Glide.with(this);
            // The load source is the path that getFileUriPath returns for the host activity.
            requestManager.load(image.getFileUriPath(getActivity()))
                    .into(((PhotoPageBinding)binding).photo);
        }
        ((PhotoPageBinding)binding).photo.setOnClickListener(new ViewClickHandler(this, 2));
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onFirstVisible() {
    }

    static {
        DEFAULT_MODE = 0;
    }
}
