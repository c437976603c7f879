package app.adapter;

import android.graphics.drawable.Drawable;
import android.view.View;

import app.ui.binding.ConstraintThumbBinding;

import com.bumptech.glide.load.resource.gif.GifDrawable;
import whatsapp.scan.whatscan.ui.adapter.WhatsDeleteMediaListAdapter;
import whatsapp.scan.whatscan.util.DebouncedClickListener;

public class AnimatedDrawableClickListener extends DebouncedClickListener {
    public final ConstraintThumbBinding binding;

    public AnimatedDrawableClickListener(WhatsDeleteMediaListAdapter adapter, ConstraintThumbBinding binding) {
        this.binding = binding;
    }

    @Override
    public void onDebouncedClick(View v) {
        Drawable drawable = binding.imageOne.getDrawable();
        if (drawable instanceof GifDrawable) {
            ((GifDrawable) drawable).start();
        }
    }
}
