// Stand-in for com.binioter:guideview (not served here): a built guide. It lays a MaskView over the
// activity's content, with a hole around the target view and the components beside it.
package com.binioter.guideview;

import android.app.Activity;
import android.graphics.RectF;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class c_2 {

    final GuideBuilder builder;
    MaskView maskView;
    /** Set once the guide has been shown. */
    public boolean g;

    c_2(GuideBuilder builder) {
        this.builder = builder;
    }

    /** Shows the guide over the activity's content. */
    public void d(Activity activity) {
        if (b() || builder.target == null) {
            return;
        }
        ViewGroup content = activity.findViewById(android.R.id.content);
        MaskView mask = new MaskView(activity);
        mask.setMaskAlpha(builder.alpha);
        mask.setGraph(builder.graphStyle, builder.corner);
        mask.setTargetRect(targetRect(content));
        mask.setOverlayTarget(builder.overlayTarget);
        mask.setOnTargetTouched(this::a);
        LayoutInflater inflater = LayoutInflater.from(activity);
        for (b_2 component : builder.components) {
            View view = component.c(inflater);
            ViewGroup.LayoutParams params = view.getLayoutParams();
            MaskView.a lp = params instanceof MaskView.a ? (MaskView.a) params : new MaskView.a(-2, -2);
            lp.a = component.a();
            lp.b = component.b();
            lp.c = component.d();
            lp.d = component.e();
            mask.addView(view, lp);
        }
        content.addView(mask, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        maskView = mask;
        g = true;
        if (builder.listener != null) {
            builder.listener.a();
        }
    }

    /** Whether the guide is showing. */
    public boolean b() {
        return maskView != null && maskView.getParent() != null;
    }

    /** Dismisses the guide. */
    public void a() {
        if (!b()) {
            return;
        }
        ((ViewGroup) maskView.getParent()).removeView(maskView);
        maskView = null;
        if (builder.listener != null) {
            builder.listener.onDismiss();
        }
    }

    private RectF targetRect(View content) {
        int[] targetPos = new int[2];
        int[] contentPos = new int[2];
        builder.target.getLocationInWindow(targetPos);
        content.getLocationInWindow(contentPos);
        float left = targetPos[0] - contentPos[0];
        float top = targetPos[1] - contentPos[1];
        return new RectF(left, top, left + builder.target.getWidth(), top + builder.target.getHeight());
    }
}
