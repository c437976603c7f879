package app.adapter;

import android.content.Context;

import app.rx.BaseObserver;
import whatsapp.scan.whatscan.base.BaseMultiItemAdapter;
import whatsapp.scan.whatscan.ui.adapter.WhatsDeleteMediaListAdapter;
import whatsapp.scan.whatscan.util.ToastUtils;
import whatsapp.web.whatscan.whatsweb.qrscan.R;

public class DeleteResultObserver extends BaseObserver {
    public final WhatsDeleteMediaListAdapter adapter;
    public final BaseMultiItemAdapter.BaseBindingViewHolder holder;

    public DeleteResultObserver(WhatsDeleteMediaListAdapter whatsDeleteMediaListAdapter, BaseMultiItemAdapter.BaseBindingViewHolder baseBindingViewHolder) {
        this.adapter = whatsDeleteMediaListAdapter;
        this.holder = baseBindingViewHolder;
    }

    @Override
    public void onNext(Object result) {
        boolean booleanValue = (Boolean) result;
        if (booleanValue) {
            Context context = adapter.mContext;
            ToastUtils.showToastMessage(context, context.getString(R.string.download_success), true);
            adapter.notifyItemChanged(holder.getAbsoluteAdapterPosition());
            return;
        }
        Context context2 = adapter.mContext;
        ToastUtils.showToastMessage(context2, context2.getString(R.string.download_failed), false);
    }
}
