/*
 * Acts on a debounced click in the permission fragment: with storage and notification-listener
 * access both granted it moves a hosting WhatsDeleteActivity to its next tab, otherwise it shows
 * the item list and schedules the fragment's update runnable.
 */
package listeners;

import android.view.View;

import app.deletepermission.WhatsDeletePermissionFragment;
import app.notify.NotificationHelper;
import app.ui.binding.SettingsBinding;
import statusfiles.StatusFileUtils;
import whatsapp.scan.whatscan.ui.activity.whatsdelete.WhatsDeleteActivity;
import whatsapp.scan.whatscan.util.DebouncedClickListener;

// 权限页上的点击；kind 3：“下一步”——两个权限都已开启时进入下一页，否则在顶部提示一会儿
public final class FragmentClickListener extends DebouncedClickListener {
    public final WhatsDeletePermissionFragment fragment;
    public final int kind;

    public FragmentClickListener(WhatsDeletePermissionFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onDebouncedClick(View v) {
        boolean granted = StatusFileUtils.hasStoragePermission(fragment.getActivity())
                && NotificationHelper.isNotificationListenerEnabled(fragment.getActivity());
        if (granted) {
            // Any other host activity gets no navigation, and the click ends here.
            if (fragment.getActivity() instanceof WhatsDeleteActivity) {
                ((WhatsDeleteActivity) fragment.getActivity()).goToNextTab();
            }
            return;
        }
        SettingsBinding binding = (SettingsBinding) fragment.binding;
        binding.itemList.setVisibility(View.VISIBLE);
        // Removing before posting leaves only one pending update however often the button is
        // tapped, run 2000 ms after the latest tap.
        binding.root.removeCallbacks(fragment.updateRunnable);
        binding.root.postDelayed(fragment.updateRunnable, 2000);
    }
}
