/*
 * Presenter for the auto-renew subscription screen, built on BaseSubscribePresenter. The
 * constructor restyles and rearranges the bound views. bindPriceText fills the yearly and weekly
 * plan rows from stored prices. showLayout toggles sections and builds the legal notice, whose
 * bold runs become AutoRenewLinkSpan links. selectedIndex and label are shared state:
 * onPlanSelected and onPlanReset set them, updateSelection draws the chosen row from
 * selectedIndex, and getLabel, onPlanConfirmed and onPlanRetry read label.
 */
package app.subscribe2;

import android.annotation.SuppressLint;
import android.graphics.Typeface;
import android.os.Build;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.StyleSpan;
import android.text.style.TypefaceSpan;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.core.text.HtmlCompat;

import formatting.ErrorFormatter;

import app.billing.SubscriptionPrefs;

import app.ui.binding.DetailScreenBinding;

import java.math.BigDecimal;
import java.math.RoundingMode;

import runnables.LayoutRunnable;

import strings.StringDecoder;

import app.subscribe.BaseSubscribePresenter;

import androidx.core.widget.TextViewCompat;

import whatsapp.scan.whatscan.ui.activity.subscribe.SubsAbType;
import whatsapp.scan.whatscan.ui.activity.subscribe.SubscribeActivity;
import whatsapp.scan.whatscan.util.AnalyticsHelper;
import whatsapp.scan.whatscan.util.AppLogger;
import whatsapp.web.whatscan.whatsweb.qrscan.R;
import android.text.Spanned;

public class SubscribeAutoRenewState extends BaseSubscribePresenter {
    public static final int DEFAULT_FLAG;
    /**
     * 0 marks the first plan card and 1 the second; for any other value updateSelection highlights
     * neither card.
     */
    public int selectedIndex = 0;
    /**
     * Plan label returned by getLabel and tested in onPlanConfirmed and onPlanRetry; it is always
     * reassigned together with selectedIndex.
     */
    public String label = StringDecoder.decode("", "");

    static {
        DEFAULT_FLAG = 0;
    }

    @SuppressLint("RestrictedApi")
    public SubscribeAutoRenewState(SubscribeActivity reference, DetailScreenBinding view) {
        // Inside this constructor view is the binding parameter and reference is the activity; in
        // the other methods the inherited view is the activity and model is the binding.
        super(reference, view);
        // The headline is capped at two lines and auto-sized below, so long text shrinks to fit
        // those lines.
        view.labelNine.setMaxLines(2);
        try {
            AppCompatTextView textView = view.labelNine;
            int minTextSize = reference.getResources().getDimensionPixelOffset(R.dimen.sp_22);
            int maxTextSize = reference.getResources().getDimensionPixelOffset(R.dimen.sp_30);
            // From API 27 TextViewCompat uses the platform autosize; earlier only views
            // implementing AutoSizeableTextView support it, and other views keep a fixed size. The
            // bounds are pixel sizes with a 4 px step, and the trailing 0 is the pixel unit.
            if (Build.VERSION.SDK_INT >= 27) {
                TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(textView, minTextSize, maxTextSize, 4, 0);
            } else if (textView instanceof androidx.core.widget.AutoSizeableTextView) {
                textView.setAutoSizeTextTypeUniformWithConfiguration(minTextSize, maxTextSize, 4, 0);
            }
        } catch (Exception e) {
            // A failure here only loses autosizing; construction carries on with the layout
            // changes.
            AppLogger.logError(e);
        }
        // Re-anchor the scroll view's top constraint and free the middle row before moving it
        ConstraintSet constraintSet = new ConstraintSet();
        // Cloning copies the footer's current constraints, so applyTo changes only the top link
        // and the cleared bottom.
        constraintSet.clone(view.footer);
        int scrollViewId = view.scrollSecondary.getId();
        constraintSet.connect(scrollViewId, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP);
        constraintSet.clear(view.rowMiddle.getId(), ConstraintSet.BOTTOM);
        constraintSet.applyTo(view.footer);
        LinearLayoutCompat layoutCompat = view.rowMiddle;
        // rowMiddle must leave the footer before addView, because a view that already has a parent
        // cannot be added elsewhere. In the layout params, -1 is match-parent width and -2 is
        // wrap-content height.
        view.footer.removeView(layoutCompat);
        view.rowNote.addView(layoutCompat, new LinearLayoutCompat.LayoutParams(-1, -2));
        // Unit 0 is pixels, which matches getDimensionPixelOffset, so all four price texts get
        // sp_14 scaled for the device.
        view.valueFour.setTextSize(0, reference.getResources().getDimensionPixelOffset(R.dimen.sp_14));
        view.valueThree.setTextSize(0, reference.getResources().getDimensionPixelOffset(R.dimen.sp_14));
        view.valueThree.setTextColor(androidx.core.content.ContextCompat.getColor(reference, R.color.white));
        view.valueTwo.setTextSize(0, reference.getResources().getDimensionPixelOffset(R.dimen.sp_14));
        view.valueOne.setTextSize(0, reference.getResources().getDimensionPixelOffset(R.dimen.sp_14));
        view.valueOne.setTextColor(androidx.core.content.ContextCompat.getColor(reference, R.color.white));
        view.valueFour.setTypeface(androidx.core.content.res.ResourcesCompat.getFont(reference, R.font.rhd_bold));
        view.valueTwo.setTypeface(androidx.core.content.res.ResourcesCompat.getFont(reference, R.font.rhd_bold));
        view.valueThree.setTypeface(androidx.core.content.res.ResourcesCompat.getFont(reference, R.font.rhd_bold));
        view.valueOne.setTypeface(androidx.core.content.res.ResourcesCompat.getFont(reference, R.font.rhd_bold));
        // Posting defers LayoutRunnable until the scroll view's message queue reaches it, after
        // the moves above have been made.
        view.scrollSecondary.post(new LayoutRunnable(view, reference, 8));
    }

    @Override
    public void onStart() {
        // Logs one analytics event; onStop, onPause and onResume likewise only log an event with
        // their own arguments.
        AnalyticsHelper.logEventWithValue(view, StringDecoder.decode("", ""), StringDecoder.decode("", ""));
    }

    @Override
    public void onStop() {
        AnalyticsHelper.logEventWithValue(view, StringDecoder.decode("", ""), StringDecoder.decode("", ""));
    }

    @Override
    public void updateSelection() {
        // With index 0, previewSecond gets the checked icon and the shape_26302b background. With
        // index 1, previewFirst gets them. The other card gets the unchecked icon and the
        // shape_282828 background.
        boolean firstSelected = selectedIndex == 0;
        model.previewSecond.setSubViewSelect(firstSelected);
        model.iconDelete.setImageResource(firstSelected ? R.drawable.ic_subscribe_checked : R.drawable.ic_subscribe_uncheck);
        model.banner.setBackgroundResource(firstSelected ? R.drawable.shape_26302b_radius_12 : R.drawable.shape_282828_radius_12);
        boolean secondSelected = selectedIndex == 1;
        model.previewFirst.setSubViewSelect(secondSelected);
        model.iconEdit.setImageResource(secondSelected ? R.drawable.ic_subscribe_checked : R.drawable.ic_subscribe_uncheck);
        model.toolbar.setBackgroundResource(secondSelected ? R.drawable.shape_26302b_radius_12 : R.drawable.shape_282828_radius_12);
        // The button text is subscribe_continue whichever plan is selected.
        model.labelFive.setText(R.string.subscribe_continue);
    }

    @Override
    public String getLabel() {
        return label;
    }

    @Override
    public void onPlanConfirmed() {
        // Logs a pair of events only when label equals one of the two compared labels; any other
        // label logs nothing.
        if (StringDecoder.decode("", "").equals(label)) {
            AnalyticsHelper.logEventWithValue(view, StringDecoder.decode("", ""), StringDecoder.decode("", ""));
            AnalyticsHelper.logEvent(view, StringDecoder.decode("", ""));
        } else if (StringDecoder.decode("", "").equals(label)) {
            AnalyticsHelper.logEventWithValue(view, StringDecoder.decode("", ""), StringDecoder.decode("", ""));
            AnalyticsHelper.logEvent(view, StringDecoder.decode("", ""));
        }
    }

    @Override
    public void onPlanSelected() {
        // Switches to the second plan. No view is touched here; updateSelection reflects the
        // change when it runs.
        selectedIndex = 1;
        label = StringDecoder.decode("", "");
    }

    @Override
    public void bindPriceText() {
        // Reads the stored price text and numeric amount for the yearly row.
        String formattedPrice = SubscriptionPrefs.getStringPref(view, StringDecoder.decode("", ""));
        long numericPrice = SubscriptionPrefs.getLongPref(view, StringDecoder.decode("", ""));
        boolean trialAvailable = SubscriptionPrefs.isFreeTrialAvailable(view, SubsAbType.Sub_B);
        // The trial badge follows Sub_B trial availability, the same check showLayout makes.
        model.labelTwo.setVisibility(trialAvailable ? View.VISIBLE : View.GONE);
        // With empty text or an amount of 0, the row shows default_price_year_b. Its title is the
        // free-trial text when a trial exists, otherwise plan_yearly.
        if (TextUtils.isEmpty(formattedPrice) || numericPrice == 0L) {
            model.valueFour.setText(trialAvailable ? getString2(R.string.free_trial_days, StringDecoder.decode("", "")) : getString2(R.string.plan_yearly));
            model.valueThree.setText(getString2(R.string.price_per_year, getString2(R.string.default_price_year_b)));
        } else {
            BigDecimal bigPrice = new BigDecimal(numericPrice);
            BigDecimal divisor = new BigDecimal(365000000);
            BigDecimal result = bigPrice.divide(divisor, 5, RoundingMode.HALF_UP).multiply(new BigDecimal(7)).divide(new BigDecimal(1), 2, RoundingMode.HALF_UP);
            formattedPrice.replaceAll(StringDecoder.decode("", ""), "").replaceAll(StringDecoder.decode("", ""), "").replaceAll(StringDecoder.decode("", ""), "");
            result.toString();
            // The title is chosen the same way as in the fallback branch; only the price source
            // differs.
            model.valueFour.setText(trialAvailable ? view.getString(R.string.free_trial_days, StringDecoder.decode("", "")) : getString2(R.string.plan_yearly));
            model.valueThree.setText(getString2(R.string.price_per_year, formattedPrice));
        }
        // Weekly row: stored price text is shown as read, otherwise default_price_weekly_b is
        // used; the title is plan_weekly either way.
        String altPrice = SubscriptionPrefs.getStringPref(view, StringDecoder.decode("", ""));
        if (!TextUtils.isEmpty(altPrice)) {
            model.valueTwo.setText(getString2(R.string.plan_weekly));
            model.valueOne.setText(getString2(R.string.price_per_week, altPrice));
        } else {
            model.valueTwo.setText(getString2(R.string.plan_weekly));
            model.valueOne.setText(getString2(R.string.price_per_week, getString2(R.string.default_price_weekly_b)));
        }
    }

    @Override
    public void onPlanRetry() {
        // Uses the same label test as onPlanConfirmed but logs a single event per match.
        if (StringDecoder.decode("", "").equals(label)) {
            AnalyticsHelper.logEventWithValue(view, StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        } else if (StringDecoder.decode("", "").equals(label)) {
            AnalyticsHelper.logEventWithValue(view, StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        }
    }

    @Override
    public void showLayout() {
        // labelEleven, labelSix, body, header and iconShare are set opposite to
        // SubscribeVariantAPresenter.showLayout; rowDetail is hidden and labelEight shown in both.
        model.labelEleven.setVisibility(View.GONE);
        model.labelSix.setVisibility(View.GONE);
        model.labelEight.setVisibility(View.VISIBLE);
        model.rowDetail.setVisibility(View.GONE);
        model.body.setVisibility(View.VISIBLE);
        model.header.setVisibility(View.VISIBLE);
        boolean hasFreeTrial = SubscriptionPrefs.isFreeTrialAvailable(view, SubsAbType.Sub_B);
        model.labelTwo.setVisibility(hasFreeTrial ? View.VISIBLE : View.GONE);
        model.iconShare.setVisibility(View.VISIBLE);
        model.labelEight.setClickable(true);
        // LinkMovementMethod delivers taps to the ClickableSpans added below; the transparent
        // highlight keeps a tapped link from being tinted.
        model.labelEight.setMovementMethod(LinkMovementMethod.getInstance());
        model.labelEight.setHighlightColor(androidx.core.content.ContextCompat.getColor(view, R.color.transparent));
        StringBuilder payBuilder = new StringBuilder();
        payBuilder.append(StringDecoder.decode("", ""));
        // The privacy and terms pieces are built first, then passed to subscribe_terms_notice with
        // terms as the first argument and privacy as the second.
        String payFormatted = ErrorFormatter.format(payBuilder, getString2(R.string.privacy_policy), "", "");
        String termsFormatted = ErrorFormatter.format(new StringBuilder().append(StringDecoder.decode("", "")), getString2(R.string.terms_of_use), "", "");
        String fullText = getString2(R.string.subscribe_terms_notice, termsFormatted, payFormatted);
        if (fullText.contains(StringDecoder.decode("", ""))) {
            fullText = fullText.replace(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        }
        if (fullText.contains(StringDecoder.decode("", ""))) {
            fullText = fullText.replace(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        }
        // The restore piece is appended after the notice, so it becomes the last link.
        fullText = ErrorFormatter.format(new StringBuilder().append(fullText).append(StringDecoder.decode("", "")), getString2(R.string.restore), "", "");
        // Compact-mode parsing turns bold markup into StyleSpan runs, and those runs are the link
        // anchors.
        SpannableStringBuilder str = new SpannableStringBuilder(HtmlCompat.fromHtml(fullText, HtmlCompat.FROM_HTML_MODE_COMPACT));
        StyleSpan[] styleSpans = str.getSpans(0, str.length(), StyleSpan.class);
        if (styleSpans != null && styleSpans.length != 0) {
            // counter numbers the valid runs in getSpans order, which must be terms, privacy,
            // restore to match AutoRenewLinkSpan's cases; a run with a missing start or end is
            // skipped and gets no number.
            int counter = 0;
            for (StyleSpan style : styleSpans) {
                int startIndex = str.getSpanStart(style);
                int endIndex = str.getSpanEnd(style);
                if (startIndex != -1 && endIndex != -1) {
                    // The TypefaceSpan(Typeface) constructor exists only from API 28; flag 17 is
                    // SPAN_INCLUSIVE_EXCLUSIVE.
                    if (Build.VERSION.SDK_INT >= 28) {
                        str.setSpan(new TypefaceSpan(Typeface.defaultFromStyle(0)), startIndex, endIndex, 17);
                    }
                    // A fourth run would get index 3, which AutoRenewLinkSpan ignores on click.
                    str.setSpan(new AutoRenewLinkSpan(this, counter), startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    counter++;
                }
            }
        }
        model.labelEight.setText(str);
    }

    @Override
    public void onPlanReset() {
        // Returns to the first plan and its label; like onPlanSelected, it leaves the views to
        // updateSelection.
        selectedIndex = 0;
        label = StringDecoder.decode("", "");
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
