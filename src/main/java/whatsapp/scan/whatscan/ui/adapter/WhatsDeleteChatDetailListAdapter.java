/*
 * Binds the captured messages of one chat, with edit mode for picking several of them. The picked
 * messages live in one list that is reachable under three field names, and each message's isSelect
 * flag decides whether its row shows the selection frame. Rows hand clicks and long clicks to
 * listener objects that get this adapter. selectMessage reports every change to the hosting
 * WhatsDeleteChatDetailActivity, so the adapter has to be built with that activity.
 */
package whatsapp.scan.whatscan.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.adapter.ItemSelectClickListener;
import app.adapter.WhatsDeleteLongClickListener;
import app.ui.binding.FrameBarrierBinding;
import strings.StringDecoder;
import views.ViewUtils;
import whatsapp.scan.whatscan.base.BaseAdapter;
import whatsapp.scan.whatscan.db.entity.ChatMessage;
import whatsapp.scan.whatscan.ui.activity.whatsdelete.chat.WhatsDeleteChatDetailActivity;
import whatsapp.web.whatscan.whatsweb.qrscan.R;

// 一个聊天里捕获到的消息：发送者头像和名称（群聊）、内容、已删除标记；编辑状态下可多选
public class WhatsDeleteChatDetailListAdapter extends BaseAdapter<ChatMessage, FrameBarrierBinding> {
    /**
     * activity and context hold the same object; activity is the one cast to
     * WhatsDeleteChatDetailActivity when the toolbar must be refreshed.
     */
    public final Context activity;
    public final Context context;
    public final int maxImgWidth;// 消息气泡的最大宽度
    /**
     * While true, a row shows its selection frame when its message's isSelect is set; while false,
     * no frame shows, whatever the flags say.
     */
    public boolean editMode = false;
    /**
     * Filled through selectMessage, which never adds a message twice; emptied only when edit mode
     * is left.
     */
    public final List<ChatMessage> selectedList = new ArrayList<>();
    // 调用方对同一个已选列表用的其他名字
    public final List<ChatMessage> messages = selectedList;
    public final List<ChatMessage> selectedMessages = selectedList;

    /**
     * The context must be a WhatsDeleteChatDetailActivity, or selectMessage fails on its cast.
     */
    public WhatsDeleteChatDetailListAdapter(Context activity, int maxImgWidth) {
        this.activity = activity;
        this.context = activity;
        this.maxImgWidth = maxImgWidth;
    }

    public boolean isSelectMode() {
        return editMode;
    }

    // 进入或退出编辑状态；退出时清掉所有选择
    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
        // Leaving edit mode resets both the per-message flags and the list, so entering it again
        // starts with nothing picked.
        if (!editMode) {
            for (ChatMessage message : getData()) {
                message.isSelect = false;
            }
            selectedList.clear();
        }
        // Every row is redrawn, because each frame's visibility depends on editMode.
        notifyDataSetChanged();
    }

    /**
     * Adds the message only if the list does not already hold it (by equals), then asks the
     * activity to refresh its toolbar even when nothing was added. It does not set the message's
     * isSelect flag.
     */
    public void selectMessage(ChatMessage message) {
        if (!selectedList.contains(message)) {
            selectedList.add(message);
        }
        ((WhatsDeleteChatDetailActivity) activity).updateToolbar();
    }

    @Override
    public FrameBarrierBinding createBinding(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // The view is inflated without attaching, and added to the parent only when asked to.
        View inflate = layoutInflater.inflate(R.layout.item_whats_delete_chat_detail, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        // id always names the view being looked up next, so when a lookup returns null the
        // exception can name the missing view. Example: with no tv_sender_name in the layout, id
        // is R.id.tv_sender_name when the chain stops.
        int id = R.id.barrier_content;
        Barrier barrier = (Barrier) ViewUtils.findChildViewById(inflate, R.id.barrier_content);
        if (barrier != null) {
            id = R.id.fl_select;
            FrameLayout flSelect = (FrameLayout) ViewUtils.findChildViewById(inflate, R.id.fl_select);
            if (flSelect != null) {
                id = R.id.iv_sender_header;
                AppCompatImageView ivSenderHeader = (AppCompatImageView) ViewUtils.findChildViewById(inflate, R.id.iv_sender_header);
                if (ivSenderHeader != null) {
                    id = R.id.iv_tag_deleted;
                    AppCompatImageView ivTagDeleted = (AppCompatImageView) ViewUtils.findChildViewById(inflate, R.id.iv_tag_deleted);
                    if (ivTagDeleted != null) {
                        id = R.id.cl_content;
                        ConstraintLayout clContent = (ConstraintLayout) ViewUtils.findChildViewById(inflate, R.id.cl_content);
                        if (clContent != null) {
                            id = R.id.tv_sender_name;
                            AppCompatTextView tvSenderName = (AppCompatTextView) ViewUtils.findChildViewById(inflate, R.id.tv_sender_name);
                            if (tvSenderName != null) {
                                id = R.id.tv_message_content;
                                AppCompatTextView tvMessageContent = (AppCompatTextView) ViewUtils.findChildViewById(inflate, R.id.tv_message_content);
                                if (tvMessageContent != null) {
                                    return new FrameBarrierBinding((FrameLayout) inflate, barrier, flSelect, ivSenderHeader, ivTagDeleted, clContent, tvSenderName, tvMessageContent);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup failed; the message ends with that view's resource name.
        throw new NullPointerException(StringDecoder.decode("", "").concat(inflate.getResources().getResourceName(id)));
    }

    @Override
    public void convert(BaseAdapter.BaseBindingViewHolder<FrameBarrierBinding> holder, FrameBarrierBinding binding, ChatMessage message) {
        // With no stored icon, a group chat gets the group placeholder and any other chat gets the
        // account one.
        if (TextUtils.isEmpty(message.senderIconPath)) {
            binding.iconStart.setImageResource(message.isGroup ? R.drawable.ic_deleted_header_group : R.drawable.ic_deleted_header_account);
        } else {
            // The icon is read from its file with both Glide caches off, so a new file at the same
            // path shows at once instead of an old cached image.
            Glide.with(mContext)
                    .load(new File(message.senderIconPath))
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .skipMemoryCache(true)
                    .into(binding.iconStart);
        }
        // 群聊里才显示发送者
        binding.titleText.setVisibility(message.isGroup ? View.VISIBLE : View.GONE);
        binding.titleText.setText(message.senderName);
        // Caps the message bubble at the width given to the constructor.
        binding.subtitleText.setMaxWidth(maxImgWidth);
        binding.subtitleText.setText(message.senderContent);
        binding.iconEnd.setVisibility(message.isTagDelete ? View.VISIBLE : View.GONE);
        binding.frame.setVisibility(editMode && message.isSelect ? View.VISIBLE : View.GONE);
        // The listeners are made anew on each bind, so they refer to the message this row shows
        // now and not to one it showed before being recycled.
        binding.root.setOnClickListener(new ItemSelectClickListener(this, message, binding, 0));
        binding.root.setOnLongClickListener(new WhatsDeleteLongClickListener(this, message));
    }
}
