/*
 * Controls MainActivity's ad area. onShown makes llAdRoot visible only when
 * StringDecoder.shouldShow allows it, and onHidden always hides it. Both hide the ivAdLoading
 * indicator and cancel its animation.
 */
package app.feedback;

import android.view.View;

import app.base.BaseBindingActivity;
import app.callback.ViewStateListener;
import databinding.ActivityMainBinding;
import strings.StringDecoder;
import whatsapp.scan.whatscan.ui.activity.MainActivity;

public class ViewStateCallback implements ViewStateListener {

    public final MainActivity activity;

    public ViewStateCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onShown() {
        BaseBindingActivity base = this.activity;
        // The check gets the activity and the ad container. A value of 0 on the next line is
        // View.VISIBLE, and otherwise the container is set to GONE.
        boolean w = StringDecoder.shouldShow(base, ((ActivityMainBinding) base.binding).llAdRoot);
        ((ActivityMainBinding) this.activity.binding).llAdRoot.setVisibility(w ? 0 : View.GONE);
        ((ActivityMainBinding) this.activity.binding).ivAdLoading.setVisibility(View.GONE);
        ((ActivityMainBinding) this.activity.binding).ivAdLoading.cancelAnimation();
    }

    @Override
    public void onHidden() {
        ((ActivityMainBinding) activity.binding).llAdRoot.setVisibility(View.GONE);
        ((ActivityMainBinding) activity.binding).ivAdLoading.setVisibility(View.GONE);
        ((ActivityMainBinding) activity.binding).ivAdLoading.cancelAnimation();
    }
}
