package app.adapter;

import android.view.View;

import app.contract.PresenterView;
import whatsapp.scan.whatscan.bean.WhatsDeleteMediaBean;
import whatsapp.scan.whatscan.ui.adapter.WhatsDeleteMediaListAdapter;

public final class DeleteMediaLongClickListener implements View.OnLongClickListener {
    public final WhatsDeleteMediaListAdapter adapter;
    public final WhatsDeleteMediaBean bean;

    public DeleteMediaLongClickListener(WhatsDeleteMediaListAdapter whatsDeleteMediaListAdapter, WhatsDeleteMediaBean whatsDeleteMediaBean) {
        this.adapter = whatsDeleteMediaListAdapter;
        this.bean = whatsDeleteMediaBean;
    }

    @Override
    public final boolean onLongClick(View view) {
        WhatsDeleteMediaListAdapter whatsDeleteMediaListAdapter = this.adapter;
        WhatsDeleteMediaBean whatsDeleteMediaBean = this.bean;
        if (whatsDeleteMediaListAdapter.selectMode) {
            return false;
        }
        if (whatsDeleteMediaListAdapter.presenter instanceof PresenterView) {
            whatsDeleteMediaBean.selected = true;
            whatsDeleteMediaListAdapter.addSelected(whatsDeleteMediaBean);
            ((PresenterView) whatsDeleteMediaListAdapter.presenter).setSelectMode(true);
        }
        return true;
    }
}
