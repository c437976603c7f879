/*
 * Presenter for the default variant of the subscription screen. It keeps which of two plans is
 * chosen in selectedIndex and label: onPlanSelected and onPlanReset set both, and updateSelection
 * restyles the two plan rows and the continue button from whichever ran last. bindPriceText fills
 * the yearly and weekly price texts from stored preferences, falling back to string resources when
 * nothing is stored. The lifecycle callbacks each log one analytics event, and onPlanConfirmed and
 * onPlanRetry log events chosen by comparing label against decoded strings.
 */
package app.subscribe2;

import android.text.TextUtils;
import android.view.View;

import app.billing.SubscriptionPrefs;

import app.ui.binding.DetailScreenBinding;

import java.math.BigDecimal;
import java.math.RoundingMode;

import strings.StringDecoder;

import app.subscribe.BaseSubscribePresenter;

import whatsapp.scan.whatscan.ui.activity.subscribe.SubsAbType;
import whatsapp.scan.whatscan.ui.activity.subscribe.SubscribeActivity;
import whatsapp.scan.whatscan.util.AnalyticsHelper;
import whatsapp.web.whatscan.whatsweb.qrscan.R;

public class SubscribeDefaultState extends BaseSubscribePresenter {
    /**
     * Index 0 marks the plan styled through previewSecond, iconDelete and banner; index 1 marks
     * the plan styled through previewFirst, iconEdit and toolbar.
     */
    public int selectedIndex = 0;
    public String label = StringDecoder.decode("", "");

    public SubscribeDefaultState(SubscribeActivity reference, DetailScreenBinding view) {
        super(reference, view);
    }

    @Override
    public void onStart() {
        AnalyticsHelper.logEventWithValue(view, StringDecoder.decode("", ""), StringDecoder.decode("", ""));
    }

    @Override
    public void onStop() {
        AnalyticsHelper.logEventWithValue(view, StringDecoder.decode("", ""), StringDecoder.decode("", ""));
    }

    @Override
    public void updateSelection() {
        // Each row is switched on or off by its own comparison, so any index other than 0 or 1
        // leaves both rows unselected.
        boolean first = selectedIndex == 0;
        model.previewSecond.setSubViewSelect(first);
        model.iconDelete.setImageResource(first ? R.drawable.ic_subscribe_checked : R.drawable.ic_subscribe_uncheck);
        model.banner.setBackgroundResource(first ? R.drawable.shape_26302b_radius_12 : R.drawable.shape_282828_radius_12);

        boolean second = selectedIndex == 1;
        model.previewFirst.setSubViewSelect(second);
        model.iconEdit.setImageResource(second ? R.drawable.ic_subscribe_checked : R.drawable.ic_subscribe_uncheck);
        model.toolbar.setBackgroundResource(second ? R.drawable.shape_26302b_radius_12 : R.drawable.shape_282828_radius_12);

        boolean trial = SubscriptionPrefs.isFreeTrialAvailable(view, SubsAbType.Default);
        // The free-trial wording appears only while index 0 is selected and a trial is available;
        // index 1 always shows the plain continue text.
        if (first) {
            model.labelFive.setText(trial ? R.string.start_free_trial : R.string.subscribe_continue);
        } else {
            model.labelFive.setText(R.string.subscribe_continue);
        }
    }

    @Override
    public String getLabel() {
        return label;
    }

    @Override
    public void onPlanConfirmed() {
        // If label matches neither decoded string, nothing is logged.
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
        selectedIndex = 1;
        label = StringDecoder.decode("", "");
    }

    @Override
    public void bindPriceText() {
        String text = SubscriptionPrefs.getStringPref(view, StringDecoder.decode("", ""));
        long longValue = SubscriptionPrefs.getLongPref(view, StringDecoder.decode("", ""));
        boolean freeTrial = SubscriptionPrefs.isFreeTrialAvailable(view, SubsAbType.Default);
        model.labelTwo.setVisibility(freeTrial ? View.VISIBLE : View.GONE);

        // An empty stored price text or a zero stored amount selects the resource defaults, so the
        // per-week figure is only computed when both values are present.
        if (TextUtils.isEmpty(text) || longValue == 0) {
            model.valueFour.setText(freeTrial ? getString2(R.string.free_trial_days, StringDecoder.decode("", "")) : getString2(R.string.plan_yearly));
            model.valueThree.setText(getString2(R.string.price_week_year, getString2(R.string.default_price_per_week), getString2(R.string.default_price_year)));
        } else {
            BigDecimal totalPrice = new BigDecimal(longValue);
            BigDecimal annualYear = new BigDecimal(365000000);
            // The daily figure keeps 5 decimals; the weekly figure is then rounded half-up to 2
            // decimals by dividing by 1 at scale 2. For example, 51990000 / 365000000 gives
            // 0.14244, and times 7 gives 0.99708, shown as 1.00.
            BigDecimal dailyPrice = totalPrice.divide(annualYear, 5, RoundingMode.HALF_UP);
            BigDecimal weeklyPrice = dailyPrice.multiply(new BigDecimal(7)).divide(new BigDecimal(1), 2, RoundingMode.HALF_UP);
            // replaceAll treats each decoded pattern as a regular expression, and every match is
            // removed before the computed weekly number is appended.
            String cleanText = text.replaceAll(StringDecoder.decode("", ""), "").replaceAll(StringDecoder.decode("", ""), "").replaceAll(StringDecoder.decode("", ""), "");
            StringBuilder sb = new StringBuilder().append(cleanText);
            sb.append(weeklyPrice.toString());
            model.valueFour.setText(freeTrial ? view.getString(R.string.free_trial_days, StringDecoder.decode("", "")) : getString2(R.string.plan_yearly));
            // The computed weekly string and the unmodified stored text fill the two placeholders.
            model.valueThree.setText(getString2(R.string.price_week_year, sb.toString(), text));
        }

        String trialText = SubscriptionPrefs.getStringPref(view, StringDecoder.decode("", ""));
        // Both branches set the same weekly plan title; only the price argument differs between
        // the stored text and the default resource.
        if (!TextUtils.isEmpty(trialText)) {
            model.valueTwo.setText(getString2(R.string.plan_weekly));
            model.valueOne.setText(getString2(R.string.price_per_week, trialText));
        } else {
            model.valueTwo.setText(getString2(R.string.plan_weekly));
            model.valueOne.setText(getString2(R.string.price_per_week, getString2(R.string.default_price_weekly)));
        }
    }

    @Override
    public void onPlanRetry() {
        // Only the matching label logs a retry event, with no second event, unlike
        // onPlanConfirmed.
        if (StringDecoder.decode("", "").equals(label)) {
            AnalyticsHelper.logEventWithValue(view, StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        } else if (StringDecoder.decode("", "").equals(label)) {
            AnalyticsHelper.logEventWithValue(view, StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        }
    }

    @Override
    public void showLayout() {
        model.labelEleven.setVisibility(View.GONE);
        model.labelSix.setVisibility(View.GONE);
        model.labelEight.setVisibility(View.GONE);
        model.rowDetail.setVisibility(View.VISIBLE);
        model.body.setVisibility(View.VISIBLE);
        model.header.setVisibility(View.VISIBLE);
        boolean freeTrial = SubscriptionPrefs.isFreeTrialAvailable(view, SubsAbType.Default);
        // Uses the same trial check as bindPriceText, so labelTwo's visibility agrees whichever of
        // the two methods ran last.
        model.labelTwo.setVisibility(freeTrial ? View.VISIBLE : View.GONE);
        model.iconShare.setVisibility(View.VISIBLE);
    }

    @Override
    public void onPlanReset() {
        // Restores the same index as the field initialiser, so updateSelection styles the first
        // row again.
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
