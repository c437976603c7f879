package app.adapter;

import android.content.Context;

import app.rx.BaseObserver;
import whatsapp.scan.whatscan.ui.adapter.DocumentSavedFileAdapter;
import whatsapp.scan.whatscan.util.ToastUtils;
import whatsapp.web.whatscan.whatsweb.qrscan.R;

public class PositionUpdateObserver extends BaseObserver {
    public final DocumentSavedFileAdapter data;
    public final int position;

    public PositionUpdateObserver(DocumentSavedFileAdapter data, int position) {
        this.data = data;
        this.position = position;
    }

    @Override
    public void onNext(Object object) {
        boolean z = (Boolean) object;
        if (z) {
            data.notifyItemChanged(position);
        } else {
            Context context = data.mContext;
            ToastUtils.showToastMessage(context, context.getString(R.string.rename_failed), false);
        }
    }
}
