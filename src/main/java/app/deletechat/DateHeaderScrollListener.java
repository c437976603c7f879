/*
 * On each scroll of the chat detail view, this loads more messages when the first visible row is
 * in the top third of the loaded data. It also shows a date header with that row's send date. The
 * header slides in from above over 300 ms. On every scroll, the activity's reenableAction is
 * removed and re-posted 1.5 s later, so each new scroll pushes it back. The date formatter is
 * created once and cached on the activity.
 */
package app.deletechat;

import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import app.ui.binding.ActivityChatDetailBinding;
import strings.StringDecoder;
import whatsapp.scan.whatscan.db.entity.ChatMessage;
import whatsapp.scan.whatscan.ui.activity.whatsdelete.chat.WhatsDeleteChatDetailActivity;
import whatsapp.scan.whatscan.util.AppLogger;
import whatsapp.scan.whatscan.util.LanguageUtils;

/**
 * 滚动监听
 */
public final class DateHeaderScrollListener implements View.OnScrollChangeListener {

    public final    WhatsDeleteChatDetailActivity activity;

    public DateHeaderScrollListener(WhatsDeleteChatDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        int count = activity.adapter.getData().size();
        int lastPosition = activity.layoutManager.findFirstVisibleItemPosition();
        // Example: with 90 messages loaded, count/3 is 30, so loadMessages runs for any first
        // visible position up to 30. It can run on many scroll events in a row. With nothing
        // visible the position is -1, which also passes the check.
        if(lastPosition <= (count/3)) activity.loadMessages();
        ChatMessage message = activity.adapter.getItem(lastPosition);
        // A null item leaves the date text and the header untouched.
        if(message == null)  return;
        // The formatter is built on the first scroll and reused afterwards with
        // LanguageUtils.locale.
        if(activity.dateFormat == null){
            activity.dateFormat = new SimpleDateFormat(StringDecoder.decode("", ""), LanguageUtils.locale);
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(message.sendTime);
        String result = activity.dateFormat.format(calendar.getTime());
        ActivityChatDetailBinding binding = (ActivityChatDetailBinding) activity.binding;
        binding.dateText.setText(result);
        // The date text above is updated even while an animation runs; only the show/hide handling
        // is skipped then.
        if(activity.isAnimating) return;
        if(TextUtils.isEmpty(binding.dateText.getText())) return;
        //如果当前日期正在显示
        if(binding.dateHeader.getVisibility() == View.VISIBLE){
            //移除延迟消失回调
            binding.dateHeader.removeCallbacks(activity.reenableAction);
            //开启延迟消失回调
            binding.dateHeader.postDelayed(activity.reenableAction,1500);
            return;
        }
        AppLogger.logDebug(StringDecoder.decode("", ""));
        // The Y offset of -1.5 relative to self starts the header one and a half of its own
        // heights above its place and moves it down to 0.
        Animation animation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, -1.5f, Animation.RELATIVE_TO_SELF, 0);
        animation.setDuration(300);
        // Any running animation on the header is cleared first so two translations do not overlap.
        binding.dateHeader.clearAnimation();
        binding.dateHeader.startAnimation(animation);
        binding.dateHeader.setVisibility(View.VISIBLE);
        binding.dateText.setVisibility(View.VISIBLE);
        //移除延迟消失回调
        binding.dateHeader.removeCallbacks(activity.reenableAction);
        //开启延迟消失回调
        binding.dateHeader.postDelayed(activity.reenableAction,1500);
        AppLogger.logDebug(StringDecoder.decode("", ""));
    }

}
