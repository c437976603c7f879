/*
 * Handles a tap on a row of the language list. It moves the adapter's selection to the tapped row.
 * If that row was not already selected, it switches the app and the hosting activity to the row's
 * language. It then reloads the title, sets the window's layout direction and two ad text views'
 * text direction for the new locale, and redraws the list.
 */
package whatsapp.scan.whatscan.ui.adapter;

import android.view.View;
import android.widget.TextView;

import app.ui.binding.MainScreenBinding;

import java.util.Locale;

import whatsapp.scan.whatscan.MyApp;
import whatsapp.scan.whatscan.base.BaseAdapter;
import whatsapp.scan.whatscan.ui.activity.ChoiceActivityListener;
import whatsapp.scan.whatscan.ui.activity.LanguageChoiceActivity;
import whatsapp.scan.whatscan.util.DebouncedClickListener;
import whatsapp.scan.whatscan.util.LanguageUtils;
import whatsapp.scan.whatscan.util.SystemUtils;
import whatsapp.web.whatscan.whatsweb.qrscan.R;

public class LanguageClickListener extends DebouncedClickListener {
    public final LanguageChoiceAdapter adapter;
    public final BaseAdapter.BaseBindingViewHolder holder;
    public final LanguageUtils.Language language;

    public LanguageClickListener(LanguageChoiceAdapter languageChoiceAdapter, BaseAdapter.BaseBindingViewHolder baseBindingViewHolder, LanguageUtils.Language language) {
        this.adapter = languageChoiceAdapter;
        this.holder = baseBindingViewHolder;
        this.language = language;
    }

    @Override
    public void onDebouncedClick(View view) {
        // The old selection is read before it is overwritten. Tapping the row already selected
        // (position 3 when selectedPosition is 3) changes nothing and skips the redraw.
        int languageIndex = adapter.selectedPosition;
        int i = holder.getLayoutPosition();
        adapter.selectedPosition = holder.getLayoutPosition();
        if (i != languageIndex) {
            LanguageChoiceAdapter.LanguageChoiceListener listener = adapter.listener;
            if (listener != null) {
                LanguageUtils.Language language = this.language;
                // The listener must be a ChoiceActivityListener, or this cast throws
                // ClassCastException.
                final LanguageChoiceActivity activity = ((ChoiceActivityListener) listener).activity;

                MyApp application = MyApp.instance;
                Locale applyLanguage = LanguageUtils.locale;
                final int ordinal = language.ordinal();
                // Both the application and the activity get the new locale, so getString on the
                // activity below already returns the translated title.
                LanguageUtils.setLanguage(application, ordinal);
                LanguageUtils.setLanguage(activity, ordinal);
                ((MainScreenBinding) activity.binding).titleText.setText(activity.getString(R.string.language));
                View decorView = activity.getWindow().getDecorView();
                // 1 and 0 are View.LAYOUT_DIRECTION_RTL and LAYOUT_DIRECTION_LTR, chosen from the
                // newly set locale.
                decorView.setLayoutDirection(SystemUtils.isRtl(activity) ? 1 : 0);
                ((MainScreenBinding) activity.binding).rootLayout.setLayoutDirection(SystemUtils.isRtl(activity) ? 1 : 0);
                TextView textView1 = activity.findViewById(R.id.ad_describe_textview);
                if (textView1 != null) {
                    if (SystemUtils.isRtl(activity)) {
                        // 4 is View.TEXT_DIRECTION_RTL and 3 is TEXT_DIRECTION_LTR; the null check
                        // skips layouts without this view.
                        textView1.setTextDirection(4);
                    } else {
                        textView1.setTextDirection(3);
                    }
                }

                TextView textView2 = activity.findViewById(R.id.ad_title_textview);
                if (textView2 != null) {
                    if (SystemUtils.isRtl(activity)) {
                        textView2.setTextDirection(4);
                    } else {
                        textView2.setTextDirection(3);
                    }

                }
            }
            // Runs even without a listener, so the highlight still moves to the new row.
            adapter.notifyDataSetChanged();
        }
    }
}
