package app.adapter;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import whatsapp.scan.whatscan.base.BaseMultiItemAdapter;
import whatsapp.scan.whatscan.bean.WhatsDeleteMediaBean;
import whatsapp.scan.whatscan.ui.adapter.WhatsDeleteMediaListAdapter;
import whatsapp.scan.whatscan.view.RoundRectImageView;

public final class DeleteMediaClickListener implements View.OnClickListener {
    public final WhatsDeleteMediaListAdapter adapter;
    public final AppCompatImageView iconView;
    public final RoundRectImageView imageView;
    public final WhatsDeleteMediaBean bean;

    public DeleteMediaClickListener(WhatsDeleteMediaListAdapter whatsDeleteMediaListAdapter, BaseMultiItemAdapter.BaseBindingViewHolder baseBindingViewHolder, AppCompatImageView appCompatImageView, RoundRectImageView roundRectImageView, WhatsDeleteMediaBean whatsDeleteMediaBean) {
        this.adapter = whatsDeleteMediaListAdapter;
        this.iconView = appCompatImageView;
        this.imageView = roundRectImageView;
        this.bean = whatsDeleteMediaBean;
    }

    @Override
    public final void onClick(View view) {
        this.adapter.onItemClick(this.iconView, this.imageView, this.bean);
    }
}
