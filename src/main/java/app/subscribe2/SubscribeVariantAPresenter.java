/*
 * Presenter for a subscription screen variant with no plan choice, tied to Sub_A trial
 * availability. bindPriceText writes one price line and the button text. showLayout shows its own
 * set of sections and turns the bold runs of the legal notice into SubscribeLinkSpan links. It
 * keeps no selection state, so updateSelection, onPlanSelected and onPlanReset do nothing and
 * getLabel returns a fixed label.
 */
package app.subscribe2;

import android.graphics.Typeface;
import android.os.Build;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.StyleSpan;
import android.text.style.TypefaceSpan;
import android.view.View;
import android.widget.TextView;

import androidx.core.text.HtmlCompat;

import app.subscribe.BaseSubscribePresenter;
import app.ui.binding.DetailScreenBinding;

import formatting.ErrorFormatter;

import strings.StringDecoder;

import whatsapp.scan.whatscan.ui.activity.subscribe.SubsAbType;
import whatsapp.scan.whatscan.ui.activity.subscribe.SubscribeActivity;
import whatsapp.scan.whatscan.util.AnalyticsHelper;
import whatsapp.web.whatscan.whatsweb.qrscan.R;

import app.billing.SubscriptionPrefs;

public class SubscribeVariantAPresenter extends BaseSubscribePresenter {
    /**
     * view is the activity and model is the screen binding; both are handed to
     * BaseSubscribePresenter.
     */
    public SubscribeVariantAPresenter(SubscribeActivity view, DetailScreenBinding model) {
        super(view, model);
    }

    @Override
    public void onStart() {
        // Each lifecycle callback only logs one analytics event and changes nothing else.
        AnalyticsHelper.logEventWithValue(view, StringDecoder.decode("", ""), StringDecoder.decode("", ""));
    }

    @Override
    public void onStop() {
        AnalyticsHelper.logEventWithValue(view, StringDecoder.decode("", ""), StringDecoder.decode("", ""));
    }

    @Override
    public void updateSelection() {
    }

    @Override
    public String getLabel() {
        return StringDecoder.decode("", "");
    }

    @Override
    public void onPlanConfirmed() {
        // Unlike SubscribeAutoRenewState, there is no label test: every confirm logs both events.
        AnalyticsHelper.logEventWithValue(view, StringDecoder.decode("", ""), StringDecoder.decode("", ""));

        AnalyticsHelper.logEvent(view, StringDecoder.decode("", ""));
    }

    @Override
    public void onPlanSelected() {

    }

    @Override
    public void bindPriceText() {
        // If no price text is stored, default_price_year_a is used. labelEleven then shows
        // trial_then_price when a trial exists, otherwise price_cancel_anytime, both filled with
        // that price.
        String price = SubscriptionPrefs.getStringPref(view, StringDecoder.decode("", ""));
        boolean hasTrial = SubscriptionPrefs.isFreeTrialAvailable(view, SubsAbType.Sub_A);

        if (TextUtils.isEmpty(price)) {
            price = getString2(R.string.default_price_year_a);
        }
        model.labelEleven
                .setText(hasTrial ? view.getString(R.string.trial_then_price, price) : view.getString(R.string.price_cancel_anytime, price));

        // The button reads start_free_trial when Sub_A has a trial, otherwise subscribe_continue.
        model.labelFive.setText(hasTrial ? R.string.start_free_trial : (R.string.subscribe_continue));
    }

    @Override
    public void onPlanRetry() {
        AnalyticsHelper.logEventWithValue(view, StringDecoder.decode("", ""), StringDecoder.decode("", ""));
    }

    @Override
    public void onPlanReset() {

    }

    @Override
    public void showLayout() {
        // labelEleven and labelSix are shown while body, header, labelTwo and iconShare are
        // hidden, mostly the opposite of SubscribeAutoRenewState.
        model.labelEleven.setVisibility(View.VISIBLE);
        model.labelSix.setVisibility(View.VISIBLE);
        model.labelEight.setVisibility(View.VISIBLE);
        model.rowDetail.setVisibility(View.GONE);
        model.body.setVisibility(View.GONE);
        model.header.setVisibility(View.GONE);
        model.labelTwo.setVisibility(View.GONE);
        model.iconShare.setVisibility(View.GONE);

        model.labelEight.setClickable(true);
        // LinkMovementMethod delivers taps to the spans set below; the transparent highlight keeps
        // a tapped link untinted.
        model.labelEight.setMovementMethod(LinkMovementMethod.getInstance());
        model.labelEight.setHighlightColor(androidx.core.content.ContextCompat.getColor(view, R.color.transparent));
        TextView textView = model.labelEight;
        // Unlike SubscribeAutoRenewState, the notice comes from one resource rather than being
        // assembled from separate terms and privacy pieces.
        String fullText = getString2(R.string.subscribe_terms_links);

        if (fullText.contains(StringDecoder.decode("", ""))) {
            fullText = fullText.replace(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        }
        fullText = fullText.contains(StringDecoder.decode("", ""))
                ? fullText.replace(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                : fullText;
        // The restore piece is appended after the notice, so its run comes last; it gets index 2
        // when the notice holds two runs.
        StringBuilder inVal0 = new StringBuilder().append(fullText)
                .append(StringDecoder.decode("", ""));
        String inVal1 = getString2(R.string.restore);

        String fullText2 = ErrorFormatter.format(inVal0, inVal1, "", "");
        // Parse the HTML markup; each bold run becomes a clickable link
        SpannableStringBuilder styledText = new SpannableStringBuilder(HtmlCompat.fromHtml(fullText2, HtmlCompat.FROM_HTML_MODE_COMPACT));
        StyleSpan[] boldSpans = styledText.getSpans(0, styledText.length(), StyleSpan.class);
        // linkIndex counts only runs with a valid start and end, in getSpans order, and picks
        // SubscribeLinkSpan's action; runs beyond the third do nothing on click.
        int linkIndex = 0;
        if (boldSpans != null && boldSpans.length != 0) {
            for (StyleSpan span : boldSpans) {
                int start = styledText.getSpanStart(span);
                int end = styledText.getSpanEnd(span);
                if (start != -1 && end != -1) {
                    // TypefaceSpan(Typeface) exists only from API 28, so older devices get no
                    // TypefaceSpan.
                    if (Build.VERSION.SDK_INT >= 28) {
                        Typeface defaultStyle = Typeface.defaultFromStyle(Typeface.NORMAL);
                        styledText.setSpan(new TypefaceSpan(defaultStyle), start, end,
                                Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    }
                    styledText.setSpan(new SubscribeLinkSpan(this, linkIndex++), start, end,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
        }
        textView.setText(styledText);
    }

    @Override
    public void onPause() {
        AnalyticsHelper.logEventWithValue(view, StringDecoder.decode("", ""), StringDecoder.decode("", ""));
    }

    @Override
    public void onResume() {
        AnalyticsHelper.logEventWithValue(view, StringDecoder.decode("", ""), StringDecoder.decode("", ""));
    }
}
