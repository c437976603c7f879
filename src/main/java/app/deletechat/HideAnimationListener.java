/*
 * Sets the chat detail's date header to GONE once the animation it listens to has ended. The view
 * stays on screen while the animation plays and disappears only afterwards. Start and repeat
 * events need no handling.
 */
package app.deletechat;

import android.view.View;
import android.view.animation.Animation;

import app.ui.binding.ActivityChatDetailBinding;
import whatsapp.scan.whatscan.ui.activity.whatsdelete.chat.WhatsDeleteChatDetailActivity;

/**
 * 日期隐藏动画监听
 */
public class HideAnimationListener implements Animation.AnimationListener {

    public final    WhatsDeleteChatDetailActivity activity;

    public HideAnimationListener(WhatsDeleteChatDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        ((ActivityChatDetailBinding) activity.binding).dateHeader.setVisibility(View.GONE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }

}
