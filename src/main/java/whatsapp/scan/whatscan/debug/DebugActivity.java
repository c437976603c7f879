/*
 * Debug screen that hosts a settings fragment under a toolbar. createBinding inflates the layout
 * and builds the binding, failing as soon as any expected view is missing. initViews then makes
 * the toolbar the action bar and its navigation button close the screen, puts a new
 * DebugSettingsFragment into the container, and hands the fragment three views from the binding.
 */
package whatsapp.scan.whatscan.debug;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.FragmentManager;

import app.base.BaseBindingActivity;

import viewbinding.ViewBinder;

import app.ui.binding.ToolbarScreenBinding;

import strings.StringDecoder;

import app.login.DebugSettingsFragment;

import views.ViewUtils;

import whatsapp.web.whatscan.whatsweb.qrscan.R;

public class DebugActivity extends BaseBindingActivity {

    public static final int DEFAULT_VALUE = 0;

    @Override
    public ViewBinder createBinding(LayoutInflater inflater) {
        // Inflated with no parent and without attaching, so the layout root becomes the binding
        // root.
        View view = inflater.inflate(R.layout.activity_debug, null, false);
        // 逐个查找布局中的控件，缺少时按记录的id报错
        int id = R.id.fl_setting;
        FrameLayout settingLayout = (FrameLayout) ViewUtils.findChildViewById(view, R.id.fl_setting);
        if (settingLayout != null) {
            id = R.id.toolbar;
            Toolbar toolbar = (Toolbar) ViewUtils.findChildViewById(view, R.id.toolbar);
            if (toolbar != null) {
                id = R.id.top_toast;
                LinearLayout toastLayout = (LinearLayout) ViewUtils.findChildViewById(view, R.id.top_toast);
                if (toastLayout != null) {
                    id = R.id.tv_toast;
                    TextView toastText = (TextView) ViewUtils.findChildViewById(view, R.id.tv_toast);
                    if (toastText != null) {
                        id = R.id.view_taget;
                        View targetView = ViewUtils.findChildViewById(view, R.id.view_taget);
                        if (targetView != null) {
                            // The root is cast to ConstraintLayout; a layout with a different root
                            // type would throw ClassCastException here.
                            return new ToolbarScreenBinding((ConstraintLayout) view, settingLayout, toolbar,
                                    toastLayout, toastText, targetView);
                        }
                    }
                }
            }
        }
        // Reached only when a lookup failed; getResourceName turns the recorded id into a readable
        // resource name for the message.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException(StringDecoder.decode("", "")
                .concat(resourceName));
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        setSupportActionBar(((ToolbarScreenBinding) binding).toolbar);
        setTheme(R.style.BaseLightTheme);
        //监听返回按钮
        ((ToolbarScreenBinding) binding).toolbar.setNavigationOnClickListener((v) -> finish());
        DebugSettingsFragment debugSettingsFragment = new DebugSettingsFragment();
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        transaction.replace(R.id.fl_setting, debugSettingsFragment, null);
        // commit() only schedules the transaction, so the fields set below are already in place
        // when the fragment's lifecycle callbacks later run on the main thread.
        transaction.commit();
        //获取需要的具体控件对象
        ToolbarScreenBinding screenBinding = (ToolbarScreenBinding) binding;
        // These are plain field assignments on this fragment instance; nothing saves them, so a
        // fragment the system recreates on its own would not have them.
        debugSettingsFragment.anchorView = screenBinding.divider;
        debugSettingsFragment.toastLayout = screenBinding.bottomBar;
        debugSettingsFragment.toastTextView = screenBinding.titleText;
    }

}
