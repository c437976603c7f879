/*
 * Adds vertical gaps to a RecyclerView's items: each item gets a top offset of the 8dp dimension,
 * and the adapter's last item also gets a bottom one. A list of 5 items therefore ends up with 6
 * gaps.
 */
package app.decoration;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import whatsapp.web.whatscan.whatsweb.qrscan.R;

// 竖直列表的项间距：每项上方留一段间距，最后一项下方也留一段
public class SpacingDecoration extends RecyclerView.ItemDecoration {
    public final RecyclerView.Adapter adapter;
    public final int spacing;

    public SpacingDecoration(Context context, RecyclerView.Adapter adapter) {
        this.adapter = adapter;
        // The dimension is read in pixels once, when the decoration is built.
        this.spacing = context.getResources().getDimensionPixelSize(R.dimen.cm_dp_8);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // A view being removed or not yet bound has no adapter position, so its offsets are left
        // untouched.
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        outRect.top = spacing;
        // The count comes from the adapter passed in, so that must be the list's own adapter. With
        // 5 items, position 4 gets both a top and a bottom gap.
        if (position == adapter.getItemCount() - 1) {
            outRect.bottom = spacing;
        }
    }
}
