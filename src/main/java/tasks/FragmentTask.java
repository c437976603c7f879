/*
 * When it runs, this hides the itemList view of the delete-permission page, reached through the
 * page's SettingsBinding.
 */
package tasks;

import android.view.View;

import app.deletepermission.WhatsDeletePermissionFragment;
import app.ui.binding.SettingsBinding;

// 权限页上的延时任务；kind 7：收起顶部的提示条
public final class FragmentTask implements Runnable {
    public final WhatsDeletePermissionFragment fragment;
    public final int kind;

    public FragmentTask(WhatsDeletePermissionFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void run() {
        SettingsBinding binding = (SettingsBinding) fragment.binding;
        // If the page has no binding by the time this runs, the task does nothing.
        if (binding != null) {
            binding.itemList.setVisibility(View.GONE);
        }
    }
}
