/*
 * Shows the chat list in a RecyclerView, with an empty view whose button opens a how-to dialog.
 * createBinding inflates the layout and binds its root, content layout and list. initViews then
 * installs the empty-state provider and the adapter. Each onResume reloads the list through an Rx
 * pipeline, and ChatListObserver puts the result into the adapter and picks empty or content
 * state.
 */
package app.deletechat;

import views.ViewUtils;

import viewbinding.ViewBinder;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.base.HolderBindingFragment;
import app.ui.binding.EmptyWhatsDeleteBinding;
import app.ui.binding.RecyclerFrameBinding2;
import app.dialog.WhatsDeleteHowDialog;
import app.inputcontent.InputCallbackDispatcher;
import app.rx.schedulers.RxSchedulers;
import strings.StringDecoder;
import whatsapp.scan.whatscan.base.holder.ViewHolderProvider;
import whatsapp.scan.whatscan.ui.adapter.WhatsDeleteChatListAdapter;
import whatsapp.scan.whatscan.view.RecyclerViewAtViewPager2;
import whatsapp.web.whatscan.whatsweb.qrscan.R;

public class WhatsDeleteChatFragment extends HolderBindingFragment {

    public static final int DEFAULT_STATE = 0;
    public WhatsDeleteChatListAdapter adapter;

    @Override
    public ViewBinder createBinding(LayoutInflater inflater) {
        // The layout is inflated without a parent; the root FrameLayout itself becomes the binding
        // root.
        View view = inflater.inflate(whatsapp.web.whatscan.whatsweb.qrscan.R.layout.fragment_whats_delete_chat, null,
                false);
        // id always holds the view currently being looked up, cl_root first and then
        // recycler_view, so the exception below can name whichever one was missing.
        int id = whatsapp.web.whatscan.whatsweb.qrscan.R.id.cl_root;
        ConstraintLayout contentLayout = (ConstraintLayout) ViewUtils.findChildViewById(view,
                whatsapp.web.whatscan.whatsweb.qrscan.R.id.cl_root);
        if (contentLayout != null) {
            id = whatsapp.web.whatscan.whatsweb.qrscan.R.id.recycler_view;
            RecyclerViewAtViewPager2 listView = (RecyclerViewAtViewPager2) ViewUtils.findChildViewById(view,
                    whatsapp.web.whatscan.whatsweb.qrscan.R.id.recycler_view);
            if (listView != null) {
                return new RecyclerFrameBinding2((FrameLayout) view, contentLayout, listView);
            }
        }
        // Reached only when one of the two child views is absent; the message ends with that
        // view's resource name.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException(StringDecoder.decode("", "")
                .concat(resourceName));
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        //空视图相关设置
        holder.setProvider(new ViewHolderProvider() {
            @Override
            public View createView() {
                // Each call to createView inflates a new empty-state binding.
                EmptyWhatsDeleteBinding emptyBinding = EmptyWhatsDeleteBinding.inflate(getLayoutInflater());
                //设置图标
                emptyBinding.emptyImage.setImageResource(whatsapp.web.whatscan.whatsweb.qrscan.R.drawable.ic_img_deleted_chat);
                //设置文字
                emptyBinding.contentText.setText(R.string.no_deleted_messages);
                //设置按钮点击监听
                emptyBinding.buttonFrame.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The dialog is built with the hosting activity as its context.
                        WhatsDeleteHowDialog dialog = new WhatsDeleteHowDialog(getActivity());
                        dialog.show();
                    }
                });
                return emptyBinding.rootLayout;
            }
        });
        //实例化适配器
        adapter = new WhatsDeleteChatListAdapter();
        //设置布局管理器
        ((RecyclerFrameBinding2) binding).listView.setLayoutManager(new LinearLayoutManager(getActivity()));
        ((RecyclerFrameBinding2) binding).listView.setAdapter(adapter);
    }

    @Override
    public void onFirstVisible() {

    }

    @Override
    public void onResume() {
        super.onResume();
        // The source emits a single empty string, mapped through InputCallbackDispatcher with this
        // fragment and 12; the mapped value is the list that ChatListObserver receives.
        io.reactivex.Observable observable = new io.reactivex.internal.operators.observable.ObservableJust<>("").map(new InputCallbackDispatcher(this,12));
        ChatListObserver observer = new ChatListObserver(this);
        // The loading variant is used only when the adapter has no rows and the holder state is
        // not 4. Otherwise the reload goes through subscribeWithError, for example when returning
        // to a list that already has rows.
        if (adapter.getData().isEmpty() && holder.state != 4) {
            RxSchedulers.subscribeWithLoading(observable, this).subscribe(observer);
        } else {
            RxSchedulers.subscribeWithError(observable, this).subscribe(observer);
        }
    }

    @Override
    public View getStateView() {
        // Returns the content layout rather than the root frame as the view used for state
        // display.
        return ((RecyclerFrameBinding2) binding).contentLayout;
    }

}
