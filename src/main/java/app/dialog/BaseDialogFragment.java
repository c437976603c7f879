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
        Dialog dialog = new Dialog(j0());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = dialog.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(0x00000000));
        window.getAttributes().gravity = Gravity.BOTTOM;
        window.setWindowAnimations(R.style.DialogStyleBottom);
        return dialog;
    }

    public void G1(FragmentManager manager, String tag) {
        if (manager.T() || L0() || H0()) {
            AppLogger.logDebug(StringDecoder.decode("", "") + manager.T() + "   " + L0() + "   " + H0());
        } else {
            try {
                super.G1(manager, tag);
            } catch (Exception e) {
                AppLogger.logError(e);
            }
        }
    }

    public boolean dismissSafely() {
        if (!L0()) {
            try {
                D1(false, false);
            } catch (Exception e) {
                AppLogger.logError(e);
            }
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void P0(@Nullable Bundle savedInstanceState) {
        super.P0(savedInstanceState);
        if (FragmentManager.P(2)) {
            toString();
        }
        // 设置 dialog 样式
        Y = STYLE_NO_TITLE;
        Z = android.R.style.Theme_Holo_Light_Dialog_MinWidth;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = inflateBinding(t0());
        context = m0();
        setupViews();
        return binding.getRoot();
    }

    @Override
    public void a1() {
        super.a1();
        Dialog dialog = this.r0;
        if (dialog != null) {
            // 设置dialog的长、宽
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    public abstract T inflateBinding(LayoutInflater inflater);

    public abstract void setupViews();
}
