/*
 * Shows feedback options as text rows and highlights each row whose text is in selectedItems with
 * a selected background and white text. Selection is matched by string equality, so rows with
 * equal text share one selected state. Taps go to FeedbackToggleClickListener, which gets this
 * adapter and the row's text. ItemClickListener declares onSelected and onNotSelect callbacks and
 * is set through setListener.
 */
package whatsapp.scan.whatscan.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.viewbinding.ViewBinding;

import app.ui.binding.SimpleMessageBinding;

import app.adapter.FeedbackToggleClickListener;

import java.util.ArrayList;

import strings.StringDecoder;

import views.ViewUtils;

import whatsapp.scan.whatscan.base.BaseAdapter;
import whatsapp.web.whatscan.whatsweb.qrscan.R;

public class FeedbackAdapter extends BaseAdapter {

    public interface ItemClickListener {

        void onSelected();

        void onNotSelect();
    }

    public ItemClickListener listener;

    /**
     * Starts empty. getSelectedItems returns this same list, not a copy.
     */
    public ArrayList<String> selectedItems = new ArrayList<>();

    public void setListener(ItemClickListener listener) {
        this.listener = listener;
    }

    public ArrayList<String> getSelectedItems() {
        return selectedItems;
    }

    /**
     * Stores the given list itself, so the caller's list becomes the live selection; rows change
     * only when they are next bound.
     */
    public void setSelected(ArrayList<String> selected) {
        this.selectedItems = selected;
    }

    @Override
    public ViewBinding createViewHolder(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated detached and added to the parent only when attachToParent is set.
        View view = inflater.inflate(R.layout.item_feedback, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        TextView messageText = (TextView) ViewUtils.findChildViewById(view, R.id.tv_text);
        if (messageText == null) {
            String resourceName = view.getResources().getResourceName(R.id.tv_text);
            throw new NullPointerException(StringDecoder.decode("", "").concat(resourceName));
        }
        // The root must be a LinearLayout and tv_text must exist; otherwise a NullPointerException
        // is thrown with tv_text's resource name.
        return new SimpleMessageBinding((LinearLayout) view, messageText);
    }

    @Override
    public void bindViewHolder(BaseAdapter.BaseBindingViewHolder helper, ViewBinding binding, Object item) {
        SimpleMessageBinding myBinding = (SimpleMessageBinding) binding;
        String text = (String) item;
        // Both branches below set the background and the text color, so a recycled row never keeps
        // another item's highlight.
        myBinding.messageText.setText(text);
        // 如果该项已被选中，则显示特定的选中状态
        if (selectedItems.contains(text)) {
            myBinding.messageText.setBackgroundResource(R.drawable.shape_feedback_item_select_bg);
            myBinding.messageText.setTextColor(ContextCompat.getColor(mContext, R.color.white));
        } else {
            // 设置正常的背景颜色
            myBinding.messageText.setBackgroundResource(R.drawable.shape_feedback_item_bg);
            myBinding.messageText.setTextColor(ContextCompat.getColor(mContext, R.color.common_text_color));
        }
        // 设置点击监听器
        myBinding.messageText.setOnClickListener(new FeedbackToggleClickListener(this, text));
    }
}
