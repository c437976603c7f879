/*
 * Toggles one feedback option string in FeedbackAdapter's selectedItems when its row is tapped. It
 * then redraws the whole list and tells the adapter's listener, if any, whether the option is now
 * selected.
 */
package app.adapter;

import android.view.View;

import whatsapp.scan.whatscan.ui.adapter.FeedbackAdapter;

public final class FeedbackToggleClickListener implements View.OnClickListener {
    public final FeedbackAdapter adapter;
    public final String item;

    public FeedbackToggleClickListener(FeedbackAdapter feedbackAdapter, String item) {
        this.adapter = feedbackAdapter;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        FeedbackAdapter feedbackAdapter = this.adapter;
        String item = this.item;
        // A second tap restores the starting state, and add runs only when the item is absent, so
        // no duplicates enter.
        if (feedbackAdapter.selectedItems.contains(item)) {
            feedbackAdapter.selectedItems.remove(item);
        } else {
            feedbackAdapter.selectedItems.add(item);
        }
        // The full refresh happens before the listener is told, so the list already shows the new
        // state.
        feedbackAdapter.notifyDataSetChanged();
        FeedbackAdapter.ItemClickListener itemClickListener = feedbackAdapter.listener;
        if (itemClickListener != null) {
            if (feedbackAdapter.selectedItems.contains(item)) itemClickListener.onSelected(); else itemClickListener.onNotSelect();
        }
    }
}
