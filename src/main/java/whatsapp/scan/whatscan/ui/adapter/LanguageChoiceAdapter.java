/*
 * Lists language entries as rows showing an emoji and a name, and highlights the row whose layout
 * position equals selectedPosition. convert mirrors layout direction and text gravity for
 * right-to-left locales. It changes the font, text color and background of the highlighted row and
 * attaches a LanguageClickListener. Every row gets top padding, and the last row also gets bottom
 * padding.
 */
package whatsapp.scan.whatscan.ui.adapter;

import android.content.Context;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;

import views.ViewUtils;

import databinding.ItemLanguageChoiceBinding;

import strings.StringDecoder;

import whatsapp.scan.whatscan.base.BaseAdapter;
import whatsapp.scan.whatscan.util.LanguageUtils;
import whatsapp.scan.whatscan.util.SystemUtils;
import whatsapp.web.whatscan.whatsweb.qrscan.R;

/**
 * Adapter over LanguageUtils.Language that marks one row as chosen by matching its layout position
 * against selectedPosition.
 */
public class LanguageChoiceAdapter extends BaseAdapter<LanguageUtils.Language, ItemLanguageChoiceBinding> {
    public LanguageChoiceListener listener;
    /**
     * Starts at 0, so the first row is highlighted until this changes; changing it does not rebind
     * rows by itself.
     */
    public int selectedPosition = 0;

    public interface LanguageChoiceListener {
    }

    @Override
    public ItemLanguageChoiceBinding createBinding(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(R.layout.item_language_choice, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        int i = R.id.ll_root;
        LinearLayoutCompat linearLayoutCompat = (LinearLayoutCompat) ViewUtils.findChildViewById(inflate, R.id.ll_root);
        if (linearLayoutCompat != null) {
            i = R.id.tv_icon;
            TextView textView = (TextView) ViewUtils.findChildViewById(inflate, R.id.tv_icon);
            if (textView != null) {
                i = R.id.tv_title;
                TextView textView2 = (TextView) ViewUtils.findChildViewById(inflate, R.id.tv_title);
                if (textView2 != null) {
                    // The layout's root must be a FrameLayout for this cast.
                    return new ItemLanguageChoiceBinding((FrameLayout) inflate, linearLayoutCompat, textView, textView2);
                }
            }
        }
        throw new NullPointerException(StringDecoder.decode("", "").concat(inflate.getResources().getResourceName(i)));
    }

    @Override
    public void convert(BaseAdapter.BaseBindingViewHolder<ItemLanguageChoiceBinding> baseBindingViewHolder, ItemLanguageChoiceBinding binding, LanguageUtils.Language language) {
        binding.tvTitle.setText(language.name);
        binding.tvIcon.setText(language.emoji);
        // 1 is LAYOUT_DIRECTION_RTL and 0 is LTR; gravity 5 is RIGHT and 3 is LEFT, so both texts
        // stay on the start side in either direction.
        binding.llRoot.setLayoutDirection(SystemUtils.isRtl(this.mContext) ? 1 : 0);
        binding.tvTitle.setGravity(SystemUtils.isRtl(this.mContext) ? 5 : 3);
        binding.tvIcon.setGravity(!SystemUtils.isRtl(this.mContext) ? 3 : 5);
        // Compares the row's layout position with selectedPosition; with selectedPosition 2, only
        // the third row is drawn as chosen.
        boolean z = this.selectedPosition == baseBindingViewHolder.getLayoutPosition();
        // Resources.getFont needs API 26, so on older devices the typeface is left as is and only
        // color and background show the choice.
        if (Build.VERSION.SDK_INT >= 26) {
            TextView textView = binding.tvTitle;
            textView.setTypeface(z ? this.mContext.getResources().getFont(R.font.rhd_bold) : this.mContext.getResources().getFont(R.font.rhd_medium));
        }
        TextView textView2 = binding.tvTitle;
        Context context = this.mContext;
        int i2 = z ? R.color.white : R.color.common_text_color;
        textView2.setTextColor(androidx.core.content.ContextCompat.getColor(context, i2));
        binding.llRoot.setBackgroundResource(z ? R.drawable.shape_item_choice_language_select_bg : R.drawable.shape_item_choice_language_bg);
        binding.llRoot.setOnClickListener(new LanguageClickListener(this, baseBindingViewHolder, language));
        // A null item at the next absolute position marks this as the last row; with 5 languages,
        // row 4 looks up index 5 and gets bottom padding.
        boolean z2 = getItem(baseBindingViewHolder.getAbsoluteAdapterPosition() + 1) == null;
        int dimension = (int) this.mContext.getResources().getDimension(R.dimen.cm_dp_16);
        FrameLayout frameLayout = binding.rootView;
        // Every row gets cm_dp_16 of top padding, and the last row gets the same amount at the
        // bottom.
        frameLayout.setPadding(0, dimension, 0, z2 ? dimension : 0);
    }
}
