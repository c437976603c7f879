package decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Spaces the cells of a grid: {@code horizontalSpacing} between columns, {@code verticalSpacing} between rows
 * (and above the first), {@code edgeSpacing} at the left and right edges; mirrored in right-to-left layouts.
 */
public class GridSpacingDecoration extends RecyclerView.ItemDecoration {
    public final RecyclerView recyclerView;
    public final int spanCount;
    public final int horizontalSpacing;
    public final int verticalSpacing;
    public final int edgeSpacing;

    public GridSpacingDecoration(Builder builder) {
        this.recyclerView = builder.recyclerView;
        this.spanCount = Math.max(1, builder.spanCount);
        this.horizontalSpacing = builder.horizontalSpacing;
        this.verticalSpacing = builder.verticalSpacing;
        this.edgeSpacing = builder.edgeSpacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        int column = position % spanCount;
        int perItem = (2 * edgeSpacing + (spanCount - 1) * horizontalSpacing) / spanCount;
        int start = edgeSpacing + column * (horizontalSpacing - perItem);
        int end = perItem - start;
        if (parent.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL) {
            outRect.set(end, 0, start, 0);
        } else {
            outRect.set(start, 0, end, 0);
        }
        outRect.top = position < spanCount ? verticalSpacing : 0;
        outRect.bottom = verticalSpacing;
    }

    public static class Builder {
        public final RecyclerView recyclerView;
        public int spanCount = 1;
        public int horizontalSpacing;
        public int verticalSpacing;
        public int edgeSpacing;
        // The other names the status tabs set them under (their values in the same order as the saved-files tabs').
        public int spacing;
        public int columnSpacing;

        public Builder(RecyclerView recyclerView) {
            this.recyclerView = recyclerView;
        }

        public GridSpacingDecoration build() {
            if (spacing != 0) horizontalSpacing = spacing;
            if (columnSpacing != 0) verticalSpacing = columnSpacing;
            return new GridSpacingDecoration(this);
        }
    }
}
