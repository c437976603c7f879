/*
 * Shows one page fragment in a container and hides the others in a single transaction, committed
 * with state loss allowed. Returns true when something was committed. Returns false for a null
 * target, an empty transaction or any exception, which AppLogger logs.
 */
package whatsapp.scan.whatscan.util;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Lifecycle;

import java.util.List;

import collections.CollectionUtils;
import app.base.BaseBindingFragment;

public class FragmentSwitcher {
    public static boolean showFragment(FragmentManager fragmentManager, int containers, Fragment targetFragment, String tag) {
        if (targetFragment == null) {
            return false;
        }

        try {
            FragmentTransaction transaction = fragmentManager.beginTransaction();

            List<Fragment> fragments = fragmentManager.getFragments();
            // Hides every other page fragment before showing the target
            if (CollectionUtils.isNotEmpty(fragments)) {
                for (Fragment fragment : fragments) {
                    if (fragment instanceof BaseBindingFragment) {
                        if (fragment == targetFragment) {
                            continue;
                        }
                        // Hidden pages are capped at STARTED, while the target is raised to
                        // RESUMED below; only BaseBindingFragment instances are touched.
                        transaction.setMaxLifecycle(fragment, Lifecycle.State.STARTED);
                        transaction.hide(fragment);
                        fragment.setMenuVisibility(false);
                    }
                }
            }

            if (targetFragment.isAdded()) {
                transaction.show(targetFragment);
            } else {
                // A target not yet added goes into the container under tag; one already added is
                // only shown.
                transaction.add(containers, targetFragment, tag);
            }

            transaction.setMaxLifecycle(targetFragment, Lifecycle.State.RESUMED);
            targetFragment.setMenuVisibility(true);

            if (!transaction.isEmpty()) {
                transaction.commitAllowingStateLoss();
                return true;
            }
            return false;
        } catch (Exception exception) {
            AppLogger.logError(exception);
            return false;
        }
    }
}
