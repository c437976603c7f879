/*
 * Once the user confirms, the chosen statuses' files are deleted through an Rx chain that
 * RxSchedulers.subscribeWithError wraps. When the result arrives, the page leaves select mode, the
 * screen's list is rebuilt from its view model, and that list is handed to a StatusLoadObserver so
 * every page redraws.
 */
package status;

import android.content.DialogInterface;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.keys.StatusItem;
import app.rx.schedulers.RxSchedulers;
import io.reactivex.Observable;
import statusfiles.StatusFileUtils;
import whatsapp.scan.whatscan.ui.activity.staussaver.saved.SavedStatusActivity;
import whatsapp.scan.whatscan.util.ToastUtils;
import whatsapp.web.whatscan.whatsweb.qrscan.R;

/**
 * The confirmed delete of the chosen saved statuses: deletes their files, then the page leaves select mode and
 * the screen's pages show what is left.
 */
public final class DeleteClickListener implements DialogInterface.OnClickListener {
    public final SavedStatusActivity activity;
    public final List<StatusItem> items;
    public final StatusListFragment fragment;

    public DeleteClickListener(SavedStatusActivity activity, List<StatusItem> items, StatusListFragment fragment) {
        this.activity = activity;
        this.items = items;
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Deleting from a copy means later changes to the passed list cannot change what this
        // click deletes.
        List<StatusItem> chosen = new ArrayList<>(items);
        RxSchedulers.subscribeWithError(Observable.just(chosen).map(StatusFileUtils::deleteFiles), activity)
                .subscribe(new android.support.v4.media.a() {
                    @Override
                    public void onNext(Object result) {
                        // A false result only shows a toast. The list is still rebuilt below, so
                        // any statuses whose files were removed are dropped either way.
                        if (!(Boolean) result) {
                            ToastUtils.showToastMessage(activity, activity.getString(R.string.delete_failed), false);
                        }
                        fragment.selectionController.setSelectionMode(false);
                        List<StatusItem> remaining = new ArrayList<>();
                        if (activity.viewModel.statuses != null) {
                            for (StatusItem status : activity.viewModel.statuses) {
                                // Entries without a path are kept, since there is no file to
                                // check. The others stay only while their file still exists.
                                if (status.path == null || new File(status.path).exists()) {
                                    remaining.add(status);
                                }
                            }
                        }
                        // Routing the filtered list through StatusLoadObserver stores it in the
                        // view model and refreshes each page, the same as a fresh load.
                        new StatusLoadObserver(activity).onNext(remaining);
                    }
                });
    }
}
