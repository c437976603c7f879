/*
 * Binds one row per chat on the deleted-messages screen, using a ChatGroupBean: its icon or a
 * placeholder, its name, the text of its last message, a time and an unread badge. The row's click
 * goes to a ChatGroupClickListener made with this adapter and the bean.
 */
package whatsapp.scan.whatscan.ui.adapter;

import android.text.TextUtils;
import android.text.format.DateFormat;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.io.File;
import java.util.Date;

import app.adapter.ChatGroupClickListener;
import app.ui.binding.ConstraintCardBinding;
import strings.StringDecoder;
import views.ViewUtils;
import whatsapp.scan.whatscan.base.BaseAdapter;
import whatsapp.scan.whatscan.bean.ChatGroupBean;
import whatsapp.scan.whatscan.view.RoundRectImageView;
import whatsapp.web.whatscan.whatsweb.qrscan.R;

// 已删除消息页的聊天列表：头像、聊天名称、最后一条消息、时间和未读数，点开进入聊天详情
public class WhatsDeleteChatListAdapter extends BaseAdapter<ChatGroupBean, ConstraintCardBinding> {

    /**
     * Inflates the row and looks up each view it needs, failing at once if the layout lacks one.
     */
    @Override
    public ConstraintCardBinding createBinding(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View inflate = layoutInflater.inflate(R.layout.item_whats_delete_chat, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        // id always holds the view being looked up, so the exception below names the first one
        // missing.
        int id = R.id.iv_chat_header;
        RoundRectImageView ivChatHeader = (RoundRectImageView) ViewUtils.findChildViewById(inflate, R.id.iv_chat_header);
        if (ivChatHeader != null) {
            id = R.id.tv_group_name;
            TextView tvGroupName = (TextView) ViewUtils.findChildViewById(inflate, R.id.tv_group_name);
            if (tvGroupName != null) {
                id = R.id.tv_last_message;
                TextView tvLastMessage = (TextView) ViewUtils.findChildViewById(inflate, R.id.tv_last_message);
                if (tvLastMessage != null) {
                    id = R.id.tv_time;
                    TextView tvTime = (TextView) ViewUtils.findChildViewById(inflate, R.id.tv_time);
                    if (tvTime != null) {
                        id = R.id.tv_unread_count;
                        TextView tvUnreadCount = (TextView) ViewUtils.findChildViewById(inflate, R.id.tv_unread_count);
                        if (tvUnreadCount != null) {
                            id = R.id.v_divider;
                            View divider = ViewUtils.findChildViewById(inflate, R.id.v_divider);
                            if (divider != null) {
                                return new ConstraintCardBinding((ConstraintLayout) inflate, ivChatHeader, tvGroupName, tvLastMessage, tvTime, tvUnreadCount, divider);
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; the message ends with that view's resource
        // name.
        throw new NullPointerException(StringDecoder.decode("", "").concat(inflate.getResources().getResourceName(id)));
    }

    @Override
    public void convert(BaseAdapter.BaseBindingViewHolder<ConstraintCardBinding> holder, ConstraintCardBinding binding, ChatGroupBean bean) {
        // Whether the chat is a group is read from its last message; a chat without one counts as
        // an account, both here and for the placeholder icon.
        boolean isGroup = bean.lastChatMessage != null && bean.lastChatMessage.isGroup;
        if (TextUtils.isEmpty(bean.icon)) {
            binding.image.setImageResource(isGroup ? R.drawable.ic_deleted_header_group : R.drawable.ic_deleted_header_account);
        } else {
            // The file is loaded with disk and memory caching off, so a replaced icon file shows
            // its new picture.
            Glide.with(mContext)
                    .load(new File(bean.icon))
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .skipMemoryCache(true)
                    .into(binding.image);
        }
        binding.title.setText(bean.groupName);
        // With no last message the subtitle is set to null, which leaves it blank.
        binding.subtitle.setText(bean.lastChatMessage == null ? null : bean.lastChatMessage.senderContent);
        // 今天的消息只显示时刻，更早的显示日期
        Date date = new Date(bean.time);
        // Both formats follow the user's locale settings through mContext. A time earlier today
        // shows only the clock time; one from yesterday or before shows only the date.
        String time = DateUtils.isToday(bean.time)
                ? DateFormat.getTimeFormat(mContext).format(date)
                : DateFormat.getDateFormat(mContext).format(date);
        binding.price.setText(time);
        // The badge hides at zero or below, but its text is still set, so a recycled row never
        // keeps another chat's count.
        binding.status.setVisibility(bean.unReadCount > 0 ? View.VISIBLE : View.GONE);
        binding.status.setText(String.valueOf(bean.unReadCount));
        binding.root.setOnClickListener(new ChatGroupClickListener(this, bean));
    }
}
