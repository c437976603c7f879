package app.preview;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.w_2;

import com.github.chrisbanes.photoview.PhotoView;

import f4.l_2;

import java.util.Objects;

import app.base.BaseBindingFragment;
import viewbinding.ViewBinder;
import app.ui.binding.PhotoPageBinding;
import listeners.ViewClickHandler;
import video.preview.VideoSource;

import m4.j_2;
import strings.StringDecoder;
import views.ViewUtils;
import whatsapp.web.whatscan.whatsweb.qrscan.R;

public class ImagePreviewFragment extends BaseBindingFragment  {

    public static final int DEFAULT_MODE;
    public VideoSource image;


    @Override
    public ViewBinder createBinding(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.fragment_img_preview, null, false);
        PhotoView photoView = (PhotoView) ViewUtils.findChildViewById(view, R.id.photo_view);
        if (photoView != null) {
            return new PhotoPageBinding((FrameLayout) view, photoView);
        }
        throw new NullPointerException(StringDecoder.decode("",
                "").concat(view.getResources().getResourceName(R.id.photo_view)));
    }


    @Override
    public void initViews(Bundle bundle) {
        Bundle bundleArgs = f;
        if (bundleArgs != null) {
            image = (VideoSource)bundleArgs.getParcelable( StringDecoder.decode("",
                    ""));
        }
        if (image != null) {
            // obtain a Glide request manager bound to this fragment
            l_2 retriever = com.bumptech.glide.b_2.c(m0());
            Objects.requireNonNull(m0(),
                    "You cannot start a load on a fragment before it is attached or after it is destroyed");
            com.bumptech.glide.g requestManager;
            if (j_2.h()) {
                requestManager = retriever.b(m0().getApplicationContext());
            } else {
                if (j0() != null) {
                    retriever.f.c(j0());
                }
                w_2 fragmentManager = l0();
                requestManager = retriever.g(m0(), fragmentManager, this, M0());
            }
            requestManager.m(image.getFileUriPath(j0()))
                    .y(((PhotoPageBinding)binding).photo);
        }
        ((PhotoPageBinding)binding).photo.setOnClickListener(new ViewClickHandler(this, 2));
    }

    @Override
    public void Y0() {
        super.Y0();
    }

    @Override
    public void onFirstVisible() {
    }

    static {
        DEFAULT_MODE = 0;
    }
}
