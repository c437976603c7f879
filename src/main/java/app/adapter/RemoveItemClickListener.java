/*
 * Removes a feedback image from FeedBackImgAdapter when its row's control is tapped. The index is
 * the holder's layout position at the moment of the tap.
 */
package app.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Objects;

import whatsapp.scan.whatscan.base.BaseMultiItemAdapter;
import whatsapp.scan.whatscan.ui.adapter.FeedBackImgAdapter;

public final class RemoveItemClickListener implements View.OnClickListener {
    public final FeedBackImgAdapter adapter;
    public final BaseMultiItemAdapter.BaseBindingViewHolder holder;

    public RemoveItemClickListener(FeedBackImgAdapter feedBackImgAdapter, BaseMultiItemAdapter.BaseBindingViewHolder baseBindingViewHolder) {
        this.adapter = feedBackImgAdapter;
        this.holder = baseBindingViewHolder;
    }

    @Override
    public final void onClick(View view) {
        FeedBackImgAdapter feedBackImgAdapter = this.adapter;
        RecyclerView.ViewHolder viewHolder = this.holder;
        // Throws NullPointerException at once if no adapter was supplied.
        Objects.requireNonNull(feedBackImgAdapter);
        // Reading the position at click time keeps the index correct after earlier removals have
        // shifted the rows.
        feedBackImgAdapter.remove(viewHolder.getLayoutPosition());
    }
}
