/*
 * Handles a tap on a selectable row in one of two lists, chosen by the type code. In type 0, a row
 * in WhatsDeleteChatDetailListAdapter holds a chat message, and a tap only acts while the detail
 * activity is in edit mode. It then flips the message's isSelect flag, adds the message to the
 * adapter's messages or removes it, and shows or hides the row's overlay frame. Other types toggle
 * a WhatsWebFeedbackType in WhatsWebFeedbackAdapter's feedbackTypes, restyle the row's icon,
 * background and label font, and notify the adapter's listener.
 */
package app.adapter;

import android.graphics.Typeface;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.view.View;

import app.ui.binding.ConstraintPairBinding2;
import app.ui.binding.FrameBarrierBinding;
import androidx.core.content.res.ResourcesCompat;

import whatsapp.scan.whatscan.base.BaseAdapter;
import whatsapp.scan.whatscan.bean.WhatsWebFeedbackType;
import whatsapp.scan.whatscan.db.entity.ChatMessage;
import whatsapp.scan.whatscan.ui.activity.whatsdelete.chat.WhatsDeleteChatDetailActivity;
import whatsapp.scan.whatscan.ui.adapter.WhatsDeleteChatDetailListAdapter;
import whatsapp.scan.whatscan.ui.adapter.WhatsWebFeedbackAdapter;
import whatsapp.web.whatscan.whatsweb.qrscan.R;

public final class ItemSelectClickListener implements View.OnClickListener {
    public final int type;
    public final Object adapter;
    public final Object item;
    public final Object holder;

    public ItemSelectClickListener(BaseAdapter baseAdapter, Object item, Object holder, int type) {
        this.type = type;
        this.adapter = baseAdapter;
        this.item = item;
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                WhatsDeleteChatDetailListAdapter whatsDeleteChatDetailListAdapter = (WhatsDeleteChatDetailListAdapter) this.adapter;
                ChatMessage chatMessage = (ChatMessage) this.item;
                FrameBarrierBinding frameBarrierBinding = (FrameBarrierBinding) this.holder;
                // Outside edit mode the tap is ignored; the cast requires the adapter's activity
                // to be a WhatsDeleteChatDetailActivity.
                if (((WhatsDeleteChatDetailActivity) whatsDeleteChatDetailListAdapter.activity).isEditMode) {
                    boolean selected = !chatMessage.isSelect;
                    chatMessage.isSelect = selected;
                    if (selected) {
                        whatsDeleteChatDetailListAdapter.selectMessage(chatMessage);
                    } else {
                        // Deselecting removes the message from the list directly and then
                        // refreshes the toolbar, while selecting goes through selectMessage.
                        whatsDeleteChatDetailListAdapter.messages.remove(chatMessage);
                        ((WhatsDeleteChatDetailActivity) whatsDeleteChatDetailListAdapter.activity).updateToolbar();
                    }
                    // 8 and 0 are View.GONE and View.VISIBLE, so the frame is shown exactly when
                    // the message is selected.
                    frameBarrierBinding.frame.setVisibility(!chatMessage.isSelect ? 8 : 0);
                    return;
                }
                return;
            default:
                WhatsWebFeedbackAdapter whatsWebFeedbackAdapter = (WhatsWebFeedbackAdapter) this.adapter;
                WhatsWebFeedbackType whatsWebFeedbackType = (WhatsWebFeedbackType) this.item;
                ConstraintPairBinding2 constraintPairBinding2 = (ConstraintPairBinding2) this.holder;
                // feedbackTypes holds the chosen types; the contains check after the toggle is
                // true exactly when this tap selected the type.
                if (whatsWebFeedbackAdapter.feedbackTypes.contains(whatsWebFeedbackType)) {
                    whatsWebFeedbackAdapter.feedbackTypes.remove(whatsWebFeedbackType);
                } else {
                    whatsWebFeedbackAdapter.feedbackTypes.add(whatsWebFeedbackType);
                }
                boolean contains = whatsWebFeedbackAdapter.feedbackTypes.contains(whatsWebFeedbackType);
                constraintPairBinding2.icon.setImageResource(contains ? R.drawable.ic_howto_select : R.drawable.ic_howto_unselect);
                constraintPairBinding2.secondLayout.setBackgroundResource(contains ? R.drawable.shape_item_whatsweb_feedback_bg_select : R.drawable.shape_item_whatsweb_feedback_bg);
                // The current label text is kept so it can be measured with both fonts and set
                // back after the restyle.
                String charSequence = constraintPairBinding2.label.getText().toString();
                Typeface loadFont = ResourcesCompat.getFont(whatsWebFeedbackAdapter.mContext, contains ? R.font.rhd_bold : R.font.rhd_medium);
                // Compare line counts before and after the font change to shrink text that would wrap
                int linesBefore = -1;
                int linesAfter;
                try {
                    // Measures the line count at the label's measured width with the paint's
                    // current typeface, before that typeface is swapped.
                    linesBefore = StaticLayout.Builder.obtain(charSequence, 0, charSequence.length(), constraintPairBinding2.label.getPaint(), constraintPairBinding2.label.getMeasuredWidth()).build().getLineCount();
                    TextPaint paint = constraintPairBinding2.label.getPaint();
                    // Applying the new font to the label's paint makes the second measurement use
                    // rhd_bold or rhd_medium.
                    paint.setTypeface(loadFont);
                    linesAfter = StaticLayout.Builder.obtain(charSequence, 0, charSequence.length(), paint, constraintPairBinding2.label.getMeasuredWidth()).build().getLineCount();
                } catch (Exception e) {
                    e.printStackTrace();
                    // Any failure sets linesAfter to -1, which always selects the normal size
                    // below.
                    linesAfter = -1;
                }
                constraintPairBinding2.label.setTypeface(loadFont);
                // The size drops by one pixel only when the type is now selected and the new font
                // wraps onto more lines; 1 line before and 2 after gives sp_15 minus 1, while 2
                // and 2 keep sp_15. Unit 0 is pixels, matching getDimension.
                if (!contains || linesBefore == -1 || linesAfter == -1 || linesBefore >= linesAfter) {
                    constraintPairBinding2.label.setTextSize(0, whatsWebFeedbackAdapter.mContext.getResources().getDimension(R.dimen.sp_15));
                } else {
                    constraintPairBinding2.label.setTextSize(0, whatsWebFeedbackAdapter.mContext.getResources().getDimension(R.dimen.sp_15) - 1.0f);
                }
                constraintPairBinding2.label.setText(charSequence);
                WhatsWebFeedbackAdapter.FeedbackClickListener feedbackClickListener = whatsWebFeedbackAdapter.listener;
                // The listener is optional; without one the toggle and restyle still take effect.
                if (feedbackClickListener != null) {
                    feedbackClickListener.onSelectionChanged();
                    return;
                }
                return;
        }
    }
}
