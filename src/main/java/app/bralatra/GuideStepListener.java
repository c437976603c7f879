/*
 * Reacts to guide events for one anchor image of HowToGuideFragment: a() gives the anchor the
 * shape_circle_90 background and onDismiss makes it transparent again, each only while the
 * activity exists and ConnectivityChecker reports a dark theme. On dismiss the host activity is
 * also finished in either theme, so closing the guide closes the screen.
 */
package app.bralatra;

import android.widget.ImageView;

import com.binioter.guideview.GuideBuilder;

import network.ConnectivityChecker;

import whatsapp.web.whatscan.whatsweb.qrscan.R;

public class GuideStepListener implements GuideBuilder.b_2 {

    public final HowToGuideFragment fragment;
    public final ImageView targetView;

    public GuideStepListener(HowToGuideFragment fragment, ImageView targetView) {
        this.fragment = fragment;
        this.targetView = targetView;
    }

    @Override
    public void a() {
        if (fragment.getActivity() != null && ConnectivityChecker
                .getInstance(fragment.getActivity()).isDarkTheme()) {
            targetView.setBackgroundResource(R.drawable.shape_circle_90);
        }
    }

    @Override
    public void onDismiss() {
        if (fragment.getActivity() != null && ConnectivityChecker
                .getInstance(fragment.getActivity()).isDarkTheme()) {
            targetView.setBackgroundResource(R.color.transparent);
        }
        if (fragment.getActivity() != null) {
            fragment.getActivity().finish();
        }
    }
}
