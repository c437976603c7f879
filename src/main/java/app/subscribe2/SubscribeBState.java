/*
 * The B variant of the subscription paywall, with two plans at index 0 and 1. `selectedIndex` and
 * `label` record the chosen plan: `onPlanSelected` and `onPlanReset` set them, and the other
 * methods read them. `updateSelection` restyles both plan rows and the continue button from
 * `selectedIndex`. `bindPriceText` fills the price texts from stored prefs, with resource defaults
 * when prefs are missing. `onPlanConfirmed` and `onPlanRetry` pick their analytics events by
 * comparing `label` with decoded names, and each lifecycle callback logs one fixed valued event.
 */
package app.subscribe2;

import android.text.TextUtils;
import android.view.View;

import java.math.BigDecimal;
import java.math.RoundingMode;

import app.subscribe.BaseSubscribePresenter;
import app.ui.binding.DetailScreenBinding;

import strings.StringDecoder;

import whatsapp.scan.whatscan.ui.activity.subscribe.SubsAbType;
import whatsapp.scan.whatscan.ui.activity.subscribe.SubscribeActivity;
import whatsapp.scan.whatscan.util.AnalyticsHelper;
import whatsapp.web.whatscan.whatsweb.qrscan.R;

import app.billing.SubscriptionPrefs;

public class SubscribeBState extends BaseSubscribePresenter {
    /**
     * Plan 0 is the starting choice. The shown code only ever sets 0 or 1; `updateSelection` would
     * mark neither row for any other value.
     */
    public int selectedIndex = 0;
    /**
     * Starts as its own decoded value. `onPlanSelected` and `onPlanReset` replace it, and
     * `getLabel` hands it to the purchase flow and analytics.
     */
    public String label = StringDecoder.decode("", "");

    public SubscribeBState(SubscribeActivity activity, DetailScreenBinding binding) {
        super(activity, binding);
    }

    /**
     * `onStart`, `onStop`, `onPause` and `onResume` each log one valued event whose name and value
     * are fixed decoded strings, independent of the chosen plan.
     */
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
        // The rows are wired crosswise by name. Index 0 drives `previewSecond`, `iconDelete` and
        // `banner`; index 1 drives `previewFirst`, `iconEdit` and `toolbar`. A selected row gets
        // the checked icon and the 26302b background, the other row the unchecked icon and 282828.
        boolean selected = selectedIndex == 0;
        model.previewSecond.setSubViewSelect(selected);
        model.iconDelete.setImageResource(selected ? R.drawable.ic_subscribe_checked : R.drawable.ic_subscribe_uncheck);
        model.banner.setBackgroundResource(selected ? R.drawable.shape_26302b_radius_12 : R.drawable.shape_282828_radius_12);
        boolean selected1 = selectedIndex == 1;
        model.previewFirst.setSubViewSelect(selected1);
        model.iconEdit.setImageResource(selected1 ? R.drawable.ic_subscribe_checked : R.drawable.ic_subscribe_uncheck);
        model.toolbar.setBackgroundResource(selected1 ? R.drawable.shape_26302b_radius_12 : R.drawable.shape_282828_radius_12);

        // The button reads "start free trial" only when plan 0 is chosen and a Sub_B trial is
        // still available. Plan 1, or plan 0 without a trial, gets "continue".
        boolean hasTrialB = SubscriptionPrefs.isFreeTrialAvailable(view, SubsAbType.Sub_B);

        if (selected) {
            model.labelFive.setText(hasTrialB ? R.string.start_free_trial : (R.string.subscribe_continue));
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
        // Each of the two known labels logs one valued event plus one plain event. A label that
        // matches neither logs nothing.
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
        // Only the fields change here. The views keep their old look until `updateSelection` runs.
        selectedIndex = 1;
        label = StringDecoder.decode("", "");
    }

    @Override
    public void bindPriceText() {
        // This string fills the same slot of `price_week_year` that `default_price_year_b` fills
        // in the fallback. The long is its price in micro-units.
        String priceString = SubscriptionPrefs.getStringPref(view, StringDecoder.decode("", ""));
        long originPriceMicros = SubscriptionPrefs.getLongPref(view, StringDecoder.decode("", ""));

        boolean hasTrialB = SubscriptionPrefs.isFreeTrialAvailable(view, SubsAbType.Sub_B);
        model.labelTwo.setVisibility(hasTrialB ? View.VISIBLE : View.GONE);

        // Both an empty string and a zero amount send the texts to the resource defaults. The zero
        // check also means the weekly figure is never computed from no price.
        if (!TextUtils.isEmpty(priceString) && originPriceMicros != 0L) {
            // Micros divided by 365,000,000 give the per-day price, and times 7 the weekly one.
            // Example: 29,990,000 micros becomes 0.08216 at five places, times 7 gives 0.57512,
            // shown as 0.58.
            BigDecimal priceValue = new BigDecimal(originPriceMicros)
                    .divide(new BigDecimal(365000000), 5, RoundingMode.HALF_UP) // 保留5位小数然后四舍五入
                    .multiply(new BigDecimal(7))
                    .divide(new BigDecimal(1), 2, RoundingMode.HALF_UP); // 保留2位小数四舍五入

            // The text left after three decoded patterns are removed from the price string becomes
            // the prefix of the weekly figure.
            String currencySymbol = priceString.replaceAll(StringDecoder.decode("", ""), "").replaceAll(StringDecoder.decode("", ""), "")
                    .replaceAll(StringDecoder.decode("", ""), "");
            model.valueFour.setText(hasTrialB ? view.getString(R.string.free_trial_days, StringDecoder.decode("", "")) : getString2(R.string.plan_yearly));
            model.valueThree.setText(getString2(R.string.price_week_year, new StringBuilder().append(currencySymbol)
                    .append(priceValue.toString()).toString(), priceString));
        } else {
            model.valueFour.setText(hasTrialB ? getString2(R.string.free_trial_days, StringDecoder.decode("", "")) : getString2(R.string.plan_yearly));
            model.valueThree.setText(getString2(R.string.price_week_year, getString2(R.string.default_price_per_week_b), getString2(R.string.default_price_year_b)));
        }

        // The second plan's price string is shown as given. If it is empty, the
        // `default_price_weekly_b` resource is used instead, and the plan title stays
        // `plan_weekly` either way.
        String treePriceString = SubscriptionPrefs.getStringPref(view, StringDecoder.decode("", ""));
        if (!TextUtils.isEmpty(treePriceString)) {
            model.valueTwo.setText(getString2(R.string.plan_weekly));
            model.valueOne.setText(getString2(R.string.price_per_week, treePriceString));
        } else {
            model.valueTwo.setText(getString2(R.string.plan_weekly));
            model.valueOne.setText(getString2(R.string.price_per_week, getString2(R.string.default_price_weekly_b)));
        }
    }

    @Override
    public void onPlanRetry() {
        // Logs one valued event for whichever known label matches, and none for any other label.
        if (StringDecoder.decode("", "").equals(label)) {
            AnalyticsHelper.logEventWithValue(view, StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        } else if (StringDecoder.decode("", "").equals(label)) {
            AnalyticsHelper.logEventWithValue(view, StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        }
    }

    @Override
    public void onPlanReset() {
        // Returns to the starting plan. Like `onPlanSelected`, it leaves refreshing the views to
        // `updateSelection`.
        selectedIndex = 0;
        label = StringDecoder.decode("", "");
    }

    @Override
    public void showLayout() {
        // Run once when the presenter is made. `labelTwo` follows the same Sub_B trial test as in
        // `bindPriceText`, so both places agree.
        model.labelEleven.setVisibility(View.GONE);
        model.labelSix.setVisibility(View.GONE);
        model.labelEight.setVisibility(View.GONE);
        model.rowDetail.setVisibility(View.VISIBLE);
        model.body.setVisibility(View.VISIBLE);
        model.header.setVisibility(View.VISIBLE);
        boolean hasTrialB = SubscriptionPrefs.isFreeTrialAvailable(view, SubsAbType.Sub_B);
        model.labelTwo.setVisibility(hasTrialB ? View.VISIBLE : View.GONE);
        model.iconShare.setVisibility(View.VISIBLE);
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
