/*
 * Clickable span for one link in the auto-renew subscription notice. A click opens the terms page,
 * the privacy policy or a purchase restore on the presenter's activity, chosen by the index the
 * span was built with. Its text is drawn in the white_60 color.
 */
package app.subscribe2;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import whatsapp.scan.whatscan.ui.activity.subscribe.SubscribeActivity;
import whatsapp.scan.whatscan.util.WhatScanPolicyUtils;
import whatsapp.web.whatscan.whatsweb.qrscan.R;

public class AutoRenewLinkSpan extends ClickableSpan {
    public final SubscribeAutoRenewState state;
    public final int linkType;

    /**
     * linkType is the bold-run index assigned in SubscribeAutoRenewState.showLayout: 0 is terms, 1
     * is privacy, 2 is restore, and any other value makes a click do nothing.
     */
    public AutoRenewLinkSpan(SubscribeAutoRenewState state, int linkType) {
        this.state = state;
        this.linkType = linkType;
    }

    @Override
    public void onClick(View widget) {
        SubscribeActivity activity = state.view;
        // When the presenter holds no activity, the click is ignored.
        if (activity == null) {
            return;
        }
        switch (linkType) {
            case 0:
                WhatScanPolicyUtils.openTermsPage(activity);
                break;
            case 1:
                WhatScanPolicyUtils.openPrivacyPolicy(activity);
                break;
            case 2:
                activity.restorePurchases();
                break;
        }
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        super.updateDrawState(ds);

        // The superclass styling is applied first and only the color is replaced, so any underline
        // it sets stays.
        ds.setColor(androidx.core.content.ContextCompat.getColor(state.view, R.color.white_60));
    }
}
