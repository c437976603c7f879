/*
 * Shows feedback reasons as checkable rows. A reason counts as chosen when it is in feedbackTypes,
 * a list that selectedTypes also points to, so both names see the same changes. onCreateViewHolder
 * inflates a row and binds its three child views. onBindViewHolder styles each row by its
 * membership in that list and gives it an ItemSelectClickListener for taps.
 */
package whatsapp.scan.whatscan.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import viewbinding.ViewBinder;

import app.ui.binding.ConstraintPairBinding2;

import app.adapter.ItemSelectClickListener;

import androidx.core.content.res.ResourcesCompat;

import java.util.ArrayList;
import java.util.List;

import strings.StringDecoder;

import views.ViewUtils;

import whatsapp.scan.whatscan.base.BaseAdapter;
import whatsapp.scan.whatscan.bean.WhatsWebFeedbackType;
import whatsapp.web.whatscan.whatsweb.qrscan.R;

public class WhatsWebFeedbackAdapter extends BaseAdapter {
    public final List<WhatsWebFeedbackType> feedbackTypes = new ArrayList<>();
    /** The selected reasons, under the name the dialog reads. */
    public final List<WhatsWebFeedbackType> selectedTypes = feedbackTypes;

    @Override
    public ViewBinder onCreateViewHolder(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(R.layout.item_whatsweb_feedback_item, viewGroup, false);
        // When z is true the row is also attached to viewGroup, like LayoutInflater's
        // attachToRoot.
        if (z) {
            viewGroup.addView(inflate);
        }
        // i is set before each lookup, so a missing child makes the exception name the view that
        // failed.
        int i = R.id.cl_root;
        ConstraintLayout constraintLayout = (ConstraintLayout) ViewUtils.findChildViewById(inflate, R.id.cl_root);
        if (constraintLayout != null) {
            i = R.id.iv_check;
            AppCompatImageView appCompatImageView = (AppCompatImageView) ViewUtils.findChildViewById(inflate, R.id.iv_check);
            if (appCompatImageView != null) {
                i = R.id.tv_content;
                AppCompatTextView textView = (AppCompatTextView) ViewUtils.findChildViewById(inflate, R.id.tv_content);
                if (textView != null) {
                    return new ConstraintPairBinding2((ConstraintLayout) inflate, constraintLayout, appCompatImageView, textView);
                }
            }
        }
        // Reached only when one of the three lookups returned null.
        String resourceName = inflate.getResources().getResourceName(i);
        throw new NullPointerException(StringDecoder.decode("", "").concat(resourceName));
    }

    @Override
    public void onBindViewHolder(BaseAdapter.BaseBindingViewHolder baseBindingViewHolder, ViewBinder viewBinder, Object obj) {
        ConstraintPairBinding2 constraintPairBinding = (ConstraintPairBinding2) viewBinder;
        WhatsWebFeedbackType whatsWebFeedbackType = (WhatsWebFeedbackType) obj;
        // Icon, background and font are all set from membership on every bind, so a recycled row
        // keeps no styling from its previous item.
        boolean contains = feedbackTypes.contains(whatsWebFeedbackType);
        constraintPairBinding.icon.setImageResource(contains ? R.drawable.ic_howto_select : R.drawable.ic_howto_unselect);
        constraintPairBinding.secondLayout.setBackgroundResource(contains ? R.drawable.shape_item_whatsweb_feedback_bg_select : R.drawable.shape_item_whatsweb_feedback_bg);
        constraintPairBinding.label.setTypeface(androidx.core.content.res.ResourcesCompat.getFont(mContext, contains ? R.font.rhd_bold : R.font.rhd_medium));
        constraintPairBinding.label.setText(mContext.getString(whatsWebFeedbackType.strId));
        // A fresh listener per bind ties the click to the item now shown in this recycled row.
        constraintPairBinding.secondLayout.setOnClickListener(new ItemSelectClickListener(this, whatsWebFeedbackType, constraintPairBinding, 1));
    }

    public FeedbackClickListener listener;

    /**
     * Callback for a change in the chosen reasons.
     */
    public interface FeedbackClickListener {
        void onSelectionChanged();
    }
}
