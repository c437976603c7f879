/*
 * Serves several screens with one click listener class whose type picks the action. Type 0
 * finishes a WhatScanPolicyActivity, 1 finishes a CommonWebActivity, and any other value opens
 * FeedBackActivity from a HowToUseDialog's context. target must be of the class its branch casts
 * to, or the click throws ClassCastException.
 */
package app.feedback;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import app.dialog.HowToUseDialog;

import whatsapp.scan.whatscan.ui.activity.FeedBackActivity;
import whatsapp.scan.whatscan.ui.activity.WhatScanPolicyActivity;
import whatsapp.scan.whatscan.ui.activity.common.CommonWebActivity;

public final class ActionClickListener implements View.OnClickListener {
    public final int type;
    public final Object target;
    public ActionClickListener(Object obj,int type) {
        this.type=type;
        this.target=obj;
    }
    @Override
    public final void onClick(View v) {
        switch (type) {
            case 0:
                Activity activity = (WhatScanPolicyActivity) target;
                int i = WhatScanPolicyActivity.INITIAL_VALUE;
                ((WhatScanPolicyActivity) activity).finish();
                break;
            case 1:
                Activity onClickListener1 = (CommonWebActivity) target;
                int i2 = CommonWebActivity.DEFAULT_VALUE;
                ((CommonWebActivity) onClickListener1).finish();
                break;
            default:
                // HowToUseDialog passes type 2 for its feedback link, so target is that dialog.
                // Its context field starts the activity.
                HowToUseDialog dialogFragment = (HowToUseDialog) target;
                int i4 = HowToUseDialog.STEP_NONE;
                Context requireContext = dialogFragment.context;
                requireContext.startActivity(new Intent(requireContext, FeedBackActivity.class));
        }
    }
}
