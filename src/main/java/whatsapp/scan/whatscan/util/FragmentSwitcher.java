package whatsapp.scan.whatscan.util;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;

import java.util.List;

import collections.CollectionUtils;
import app.base.BaseBindingFragment;

public class FragmentSwitcher {
    public static boolean showFragment(androidx.fragment.app.w_2 fragmentManager, int containers, Fragment targetFragment, String tag) {
        if (targetFragment == null) {
            return false;
        }

        try {
            androidx.fragment.app.a transaction = new androidx.fragment.app.a(fragmentManager);
            transaction.f(containers, targetFragment, tag);

            List<Fragment> fragments = fragmentManager.M();
            // Hides every other page fragment before showing the target
            if (CollectionUtils.isNotEmpty(fragments)) {
                for (Fragment fragment : fragments) {
                    if (fragment instanceof BaseBindingFragment) {
                        if (fragment == targetFragment) {
                            continue;
                        }
                        transaction.setMaxLifecycle(fragment, Lifecycle.State.STARTED);
                        transaction.m(fragment);
                        fragment.w1(false);
                    }
                }
            }

            if (targetFragment.isAdded()) {
                transaction.r(targetFragment);
            } else {
                transaction.f(containers, targetFragment, tag);
            }

            transaction.setMaxLifecycle(targetFragment, Lifecycle.State.RESUMED);
            targetFragment.w1(true);

            if (!transaction.a.isEmpty()) {
                transaction.d();
                return true;
            }
            return false;
        } catch (Exception exception) {
            AppLogger.logError(exception);
            return false;
        }
    }
}
