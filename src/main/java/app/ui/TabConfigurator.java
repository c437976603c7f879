package app.ui;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.i_2;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import java.util.Collections;

import app.db.AppDbHelper;
import app.login.DebugSettingsFragment;
import app.ui.binding.RecyclerRefreshBinding;
import app.ui.binding.TabTextBinding;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import recentstatus.RecentStatusFragment;

import whatsapp.scan.whatscan.db.entity.DownloadFileEntity;
import whatsapp.scan.whatscan.ui.activity.bespiedon.BeSpiedOnActivity;
import whatsapp.scan.whatscan.ui.activity.savedfiles.SavedFilesActivity;
import whatsapp.scan.whatscan.ui.activity.staussaver.recent.RecentStatusActivity;
import whatsapp.scan.whatscan.ui.activity.whatsdelete.chat.WhatsDeleteChatDetailActivity;

/**
 * One class for several small callbacks; {@link #kind} picks the body:
 * 9 records a file of the debug screen's staging folder as a saved deleted file (gives whether it worked),
 * 12 gives the tab of a screen's pager its view (and title),
 * 13 reloads the recent statuses when their list is pulled down,
 * 14 keeps the subscription of a deleted chat's page load, so that leaving the screen can cancel it.
 */
public final class TabConfigurator implements TabLayoutMediator.TabConfigurationStrategy, SwipeRefreshLayout.OnRefreshListener,
        Function<Object, Object>, Consumer<Object> {
    public final Object target;
    public final int kind;

    public TabConfigurator(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onConfigureTab(@NonNull TabLayout.Tab tab, int position) {
        if (target instanceof SavedFilesActivity) {
            SavedFilesActivity activity = (SavedFilesActivity) target;
            TabTextBinding page = activity.pages.get(position);
            page.textView.setText(activity.titles.get(position));
            tab.setCustomView(page.root);
        } else {
            BeSpiedOnActivity activity = (BeSpiedOnActivity) target;
            tab.setCustomView(activity.pages.get(position).getRoot());
        }
    }

    @Override
    public void onRefresh() {
        RecentStatusFragment fragment = (RecentStatusFragment) target;
        if (fragment.getActivity() instanceof RecentStatusActivity) {
            ((RecentStatusActivity) fragment.getActivity()).loadStatuses(((RecyclerRefreshBinding) fragment.binding).refresh);
        }
    }

    @Override
    public Object apply(Object value) {
        DebugSettingsFragment fragment = (DebugSettingsFragment) target;
        DownloadFileEntity entity = (DownloadFileEntity) value;
        i_2 dao = (i_2) AppDbHelper.getInstance(fragment.activity).getDao();
        return dao.h(Collections.singletonList(entity));
    }

    @Override
    public void accept(Object value) {
        ((WhatsDeleteChatDetailActivity) target).loadDisposable = (Disposable) value;
    }
}
