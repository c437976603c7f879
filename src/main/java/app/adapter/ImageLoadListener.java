package app.adapter;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;

import app.ui.binding.ConstraintThumbBinding;

import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import runnables.LoginCompleteRunnable;
import whatsapp.scan.whatscan.ui.adapter.WhatsDeleteMediaListAdapter;

public class ImageLoadListener implements RequestListener {
    public final ConstraintThumbBinding binding;

    public ImageLoadListener(WhatsDeleteMediaListAdapter adapter, ConstraintThumbBinding binding) {
        this.binding = binding;
    }

    @Override
    public boolean onResourceReady(Object object, Object object2, Target target, DataSource dataSource, boolean z) {
        Drawable drawable = (Drawable) object;
        this.binding.frame.post(new LoginCompleteRunnable(drawable, 9));
        return false;
    }

    @Override
    public boolean onLoadFailed(GlideException glideException, Object object, Target target, boolean z) {
        return false;
    }
}
