/*
 * DialogFragment counterpart of BaseDialog. onCreateDialog builds an untitled, transparent,
 * bottom-anchored dialog with the bottom animation. onCreateView inflates the subclass binding,
 * records the context and runs setupViews before returning the root. onStart sizes the window to
 * full width and content height. show and dismissSafely wrap the framework calls, so a rejected or
 * failing show or dismiss is logged instead of thrown.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import androidx.viewbinding.ViewBinding;
import strings.StringDecoder;
import whatsapp.scan.whatscan.util.AppLogger;
import whatsapp.web.whatscan.whatsweb.qrscan.R;

public abstract class BaseDialogFragment<T extends ViewBinding> extends DialogFragment {

    public T binding;
    public Context context;

    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = dialog.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(0x00000000));
        window.getAttributes().gravity = Gravity.BOTTOM;
        window.setWindowAnimations(R.style.DialogStyleBottom);
        return dialog;
    }

    /**
     * Skips showing when the manager has already saved state (a commit then throws
     * IllegalStateException), when the fragment is being removed, or when it is already added,
     * which would be a duplicate show. Any exception from super.show is caught and logged.
     */
    public void show(FragmentManager manager, String tag) {
        if (manager.isStateSaved() || isRemoving() || isAdded()) {
            AppLogger.logDebug(StringDecoder.decode("", "") + manager.isStateSaved() + "   " + isRemoving() + "   " + isAdded());
        } else {
            try {
                super.show(manager, tag);
            } catch (Exception e) {
                AppLogger.logError(e);
            }
        }
    }

    /**
     * Returns true whenever the fragment was not already being removed, even if dismiss threw and
     * the exception was only logged; false means a removal was already under way and nothing was
     * done.
     */
    public boolean dismissSafely() {
        if (!isRemoving()) {
            try {
                dismiss();
            } catch (Exception e) {
                AppLogger.logError(e);
            }
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (FragmentManager.isLoggingEnabled(2)) {
            toString();
        }
        // 设置 dialog 样式
        setStyle(STYLE_NO_TITLE, android.R.style.Theme_Holo_Light_Dialog_MinWidth);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Uses the fragment's own getLayoutInflater instead of the inflater argument; binding and
        // context are both set before setupViews so subclasses can use them there.
        binding = inflateBinding(getLayoutInflater());
        context = getContext();
        setupViews();
        return binding.getRoot();
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        // getDialog returns null when the fragment is not being shown as a dialog; the check
        // avoids a NullPointerException. This runs on every start: full width, height that wraps
        // the content.
        if (dialog != null) {
            // 设置dialog的长、宽
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    public abstract T inflateBinding(LayoutInflater inflater);

    public abstract void setupViews();
}
