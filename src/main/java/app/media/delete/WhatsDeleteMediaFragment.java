/*
 * Shows deleted media in a list and lets the user select items to delete or save. onResume reloads
 * the list from the app database through a chain of Rx maps and feeds it to DeleteListObserver.
 * The bottom delete and save buttons start their flows, and their observers change the adapter and
 * call back into setSelectMode and updateEmptyState. The adapter is created in initViews and
 * shared with those observers through its public field. Its select mode and selected items decide
 * whether the bottom bar is visible, and activity events can scroll the list to a given item.
 */
package app.media.delete;

import views.ViewUtils;

import viewbinding.ViewBinder;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.base.HolderBindingFragment;
import collections.CollectionUtils;
import app.contract.PresenterView;
import app.decoration.SpacingDecoration;
import app.dialog.CommonDialog;
import app.dialog.WhatsDeleteHowDialog;
import app.func.DaoQueryFunction;
import app.func.SelectionFunction;
import app.operators.Operators;
import app.rx.schedulers.RxSchedulers;
import app.transform.AppDaoFunction;
import app.ui.binding.EmptyWhatsDeleteBinding;
import app.ui.binding.ScanListBinding;
import io.reactivex.internal.operators.observable.ObservableJust;
import video.preview.VideoSource;
import whatsapp.scan.whatscan.base.event.Event;
import whatsapp.scan.whatscan.base.event.EventListener;
import whatsapp.scan.whatscan.base.holder.ViewHolderProvider;
import whatsapp.scan.whatscan.bean.WhatsDeleteMediaBean;
import whatsapp.scan.whatscan.ui.activity.whatsdelete.WhatsDeleteActivity;
import whatsapp.scan.whatscan.ui.adapter.WhatsDeleteMediaListAdapter;
import whatsapp.scan.whatscan.util.AppLogger;
import whatsapp.scan.whatscan.view.RecyclerViewAtViewPager2;

import java.util.Iterator;
import java.util.List;

import app.db.AppDao;
import app.db.AppDbHelper;

import strings.StringDecoder;
import whatsapp.web.whatscan.whatsweb.qrscan.R;

public class WhatsDeleteMediaFragment extends HolderBindingFragment implements PresenterView, View.OnClickListener, EventListener {
    public static final int EMPTY_FLAG;

    static {
        EMPTY_FLAG = 0;
    }

    /**
     * Created in initViews; the observers in this package read and change its data directly, so it
     * must exist before onResume or any click.
     */
    public WhatsDeleteMediaListAdapter adapter;

    @Override
    public ViewBinder createBinding(LayoutInflater inflater) {
        // The layout is inflated with no parent, and each required child is looked up in turn. id
        // always names the child being looked up, so a missing child throws a NullPointerException
        // that ends with that child's resource name, e.g. fl_download's name if that view is
        // absent.
        View view = inflater.inflate(whatsapp.web.whatscan.whatsweb.qrscan.R.layout.fragment_whats_delete_media, null, false);
        int id = whatsapp.web.whatscan.whatsweb.qrscan.R.id.cl_root;
        ConstraintLayout clRoot = (ConstraintLayout) ViewUtils.findChildViewById(view, whatsapp.web.whatscan.whatsweb.qrscan.R.id.cl_root);
        if (clRoot != null) {
            id = whatsapp.web.whatscan.whatsweb.qrscan.R.id.fl_delete;
            FrameLayout flDelete = (FrameLayout) ViewUtils.findChildViewById(view, whatsapp.web.whatscan.whatsweb.qrscan.R.id.fl_delete);
            if (flDelete != null) {
                id = whatsapp.web.whatscan.whatsweb.qrscan.R.id.fl_download;
                FrameLayout flDownload = (FrameLayout) ViewUtils.findChildViewById(view, whatsapp.web.whatscan.whatsweb.qrscan.R.id.fl_download);
                if (flDownload != null) {
                    id = whatsapp.web.whatscan.whatsweb.qrscan.R.id.fl_shadow;
                    FrameLayout flShadow = (FrameLayout) ViewUtils.findChildViewById(view, whatsapp.web.whatscan.whatsweb.qrscan.R.id.fl_shadow);
                    if (flShadow != null) {
                        id = whatsapp.web.whatscan.whatsweb.qrscan.R.id.ll_bottom;
                        LinearLayoutCompat llBottom = (LinearLayoutCompat) ViewUtils.findChildViewById(view, whatsapp.web.whatscan.whatsweb.qrscan.R.id.ll_bottom);
                        if (llBottom != null) {
                            id = whatsapp.web.whatscan.whatsweb.qrscan.R.id.recycler_view;
                            RecyclerViewAtViewPager2 recyclerView = (RecyclerViewAtViewPager2) ViewUtils.findChildViewById(view, whatsapp.web.whatscan.whatsweb.qrscan.R.id.recycler_view);
                            if (recyclerView != null) {
                                // Reached only when all six children were found; the root view
                                // itself must be a FrameLayout.
                                return new ScanListBinding((FrameLayout) view, clRoot, flDelete, flDownload, flShadow, llBottom, recyclerView);
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException(StringDecoder.decode("", "").concat(view.getResources().getResourceName(id)));
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        // Registers this fragment for one activity event name, which is delivered to
        // onActivityEvent.
        Event.getInstance().register(this, this, StringDecoder.decode("", ""));
        // The holder uses this provider to build the empty-state view; its button opens a
        // WhatsDeleteHowDialog.
        this.holder.setProvider(new ViewHolderProvider() {
            @Override
            public View createView() {
                EmptyWhatsDeleteBinding emptyWhatsDeleteBinding = EmptyWhatsDeleteBinding.inflate(WhatsDeleteMediaFragment.this.getLayoutInflater());
                emptyWhatsDeleteBinding.emptyImage.setImageResource(whatsapp.web.whatscan.whatsweb.qrscan.R.drawable.ic_img_deleted_media);
                emptyWhatsDeleteBinding.contentText.setText(R.string.no_deleted_media);
                emptyWhatsDeleteBinding.buttonFrame.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        new WhatsDeleteHowDialog(WhatsDeleteMediaFragment.this.getActivity()).show();
                    }
                });
                return emptyWhatsDeleteBinding.rootLayout;
            }
        });
        this.adapter = new WhatsDeleteMediaListAdapter();
        this.adapter.presenter = this;
        ((ScanListBinding) this.binding).recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        this.adapter.bindToRecyclerView(((ScanListBinding) this.binding).recyclerView);
        ((ScanListBinding) this.binding).recyclerView.addItemDecoration(new SpacingDecoration(getContext(), this.adapter));
        ((ScanListBinding) this.binding).flDownload.setOnClickListener(this);
        ((ScanListBinding) this.binding).flDelete.setOnClickListener(this);
    }

    @Override
    public void setSelectMode(boolean z) {
        // Every change of select mode also refreshes the host's selection UI and the bottom bar.
        this.adapter.setSelectMode(z);
        updateEmptyState();
    }

    public void updateEmptyState() {
        // Only a WhatsDeleteActivity host is told about select mode; any other host is skipped.
        if (getActivity() instanceof WhatsDeleteActivity) {
            ((WhatsDeleteActivity) getActivity()).updateSelectionUi(this.adapter.selectMode);
        }
        // The bottom bar is shown only in select mode while at least one item is selected
        boolean z = false;
        int i = 0;
        // The scan stops at the first selected item, so one selection is enough to show the bar.
        if (this.adapter.selectMode && this.adapter != null) {
            Iterator it = this.adapter.getData().iterator();
            while (it.hasNext()) {
                if (((WhatsDeleteMediaBean) it.next()).selected) {
                    z = true;
                    break;
                }
            }
        }
        ((ScanListBinding) this.binding).llBottom.setVisibility(z ? 0 : 8);
        FrameLayout frameLayout = ((ScanListBinding) this.binding).flShadow;
        if (!z) {
            i = 8;
        }
        frameLayout.setVisibility(i);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pausing always drops select mode, so selections do not survive leaving the screen.
        setSelectMode(false);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The list is queried again on every resume, so changes made while the screen was away
        // appear on return.
        AppDao dao = AppDbHelper.getInstance(getActivity()).getDao();
        androidx.appcompat.widget.i_2 daoImpl = (androidx.appcompat.widget.i_2) dao;
        // The emitted empty string only triggers the chain. DaoQueryFunction, AppDaoFunction and
        // Operators.RESULT_FUNCTION turn it into the list that DeleteListObserver receives.
        io.reactivex.Observable observable = new ObservableJust<>("").map(new DaoQueryFunction(daoImpl, 1)).map(new AppDaoFunction(dao, 15)).map(Operators.RESULT_FUNCTION);
        DeleteListObserver observer = new DeleteListObserver(this);
        // Loading feedback is used only when the adapter is empty and the holder state is not 4.
        // Otherwise the refresh runs quietly with error handling only.
        if (this.adapter.getData().isEmpty() && this.holder.state != 4) {
            RxSchedulers.subscribeWithLoading(observable, this).subscribe(observer);
        } else {
            RxSchedulers.subscribeWithError(observable, this).subscribe(observer);
        }
    }

    @Override
    public View getStateView() {
        return ((ScanListBinding) this.binding).clRoot;
    }

    @Override
    public void onFirstVisible() {
    }

    @Override
    public void onActivityEvent(String str, Intent intent) {
        AppLogger.logDebug(StringDecoder.decode("", "") + str);
        // Only one event name is handled; its intent carries a VideoSource extra, and that item's
        // preview name is looked up in the list.
        if (StringDecoder.decode("", "").equals(str)) {
            VideoSource image = (VideoSource) intent.getParcelableExtra(StringDecoder.decode("", ""));
            if (image instanceof WhatsDeleteMediaBean) {
                List data = this.adapter.getData();
                int i = 0;
                // A linear search by preview name. i ends at -1 when no item matches, and also
                // when the event item has no preview name.
                while (true) {
                    if (i >= data.size()) {
                        i = -1;
                        break;
                    }
                    WhatsDeleteMediaBean item = (WhatsDeleteMediaBean) data.get(i);
                    if (image.getVideoPreviewName() != null && image.getVideoPreviewName().equals(item.previewName)) {
                        break;
                    }
                    i++;
                }
                // Scrolls only on a match; e.g. a match at index 5 scrolls the list to position 5.
                if (i != -1) {
                    ((ScanListBinding) this.binding).recyclerView.scrollToPosition(i);
                }
            }
        }
    }

    @Override
    public void onClick(View view) {
        ScanListBinding scanListBinding = (ScanListBinding) this.binding;
        if (view == scanListBinding.flDelete) {
            // Deleting asks for confirmation first; DeleteConfirmListener runs only when the
            // right-hand delete button of the dialog is pressed.
            List list = this.adapter.selectedItems;
            // With no selected items the delete click does nothing.
            if (!CollectionUtils.isEmpty(list)) {
                CommonDialog.Builder builder = new CommonDialog.Builder(getActivity());
                builder.title = getString(R.string.delete_file_title);
                builder.leftText = getString(R.string.cancel);
                builder.rightText = getString(R.string.delete);
                builder.rightListener = new DeleteConfirmListener(this, list);
                new CommonDialog(builder).show();
            }
        } else if (view == scanListBinding.flDownload) {
            WhatsDeleteMediaListAdapter adapter = this.adapter;
            if (adapter != null) {
                List list = adapter.selectedItems;
                if (!CollectionUtils.isEmpty(list)) {
                    // The emitted empty string only triggers SelectionFunction, which gets this
                    // fragment and the selection. DeleteResultObserver then shows the result and
                    // leaves select mode.
                    RxSchedulers.subscribeWithError(new ObservableJust<>("").map(new SelectionFunction(this, list, 2)), this).subscribe(new DeleteResultObserver(this));
                }
            }
        }
    }
}
