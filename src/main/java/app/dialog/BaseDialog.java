/*
 * Base for plain dialogs whose content comes from a view binding. onCreate asks the subclass to
 * inflate the binding, makes its root the content view, clears the window background, stretches
 * the window to full width and places it by getGravity, then calls setupViews. Subclasses can
 * therefore use binding only from setupViews onward. Bottom gravity, the default, also gets the
 * bottom slide window animation.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBinding;
import whatsapp.web.whatscan.whatsweb.qrscan.R;

public abstract class BaseDialog<T extends ViewBinding> extends Dialog {

    public T binding;
    public Context context;

    public BaseDialog(@NonNull Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = inflateBinding(getLayoutInflater());
        setContentView(binding.getRoot());
        // Color 0 is fully transparent, so only the inflated layout draws inside the window.
        getWindow().setBackgroundDrawable(new ColorDrawable(0));
        //  dialog 的显示位置
        int mGravity = getGravity();
        getWindow().getAttributes().width = ViewGroup.LayoutParams.MATCH_PARENT;
        getWindow().getAttributes().gravity = mGravity;
        // Only bottom-placed dialogs get the custom animation; other gravities keep the window's
        // default animation.
        if (mGravity == Gravity.BOTTOM) {
            getWindow().setWindowAnimations(R.style.DialogStyleBottom);
        }
        setupViews();
    }

    /**
     * Subclasses override this to move the dialog; the result is used as a Gravity value and
     * compared against BOTTOM.
     */
    public int getGravity() {
        return Gravity.BOTTOM;
    }

    public abstract T inflateBinding(LayoutInflater inflater);

    public abstract void setupViews();
}
