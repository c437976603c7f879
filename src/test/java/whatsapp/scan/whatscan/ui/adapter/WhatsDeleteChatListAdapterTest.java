package whatsapp.scan.whatscan.ui.adapter;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import app.ui.binding.ConstraintCardBinding;
import whatsapp.scan.whatscan.base.BaseAdapter;
import whatsapp.scan.whatscan.bean.ChatGroupBean;
import whatsapp.scan.whatscan.db.entity.ChatMessage;
import whatsapp.scan.whatscan.ui.activity.whatsdelete.WhatsDeleteActivity;
import whatsapp.scan.whatscan.ui.activity.whatsdelete.chat.WhatsDeleteChatDetailActivity;

/** J13: the chat list of the deleted-messages screen (its host stops at its signature check). */
@RunWith(RobolectricTestRunner.class)
public class WhatsDeleteChatListAdapterTest {

    private static ChatGroupBean chat(String name, int unread, String last) {
        ChatGroupBean bean = new ChatGroupBean();
        bean.groupName = name;
        bean.unReadCount = unread;
        bean.time = 1_000L;
        bean.lastChatMessage = new ChatMessage();
        bean.lastChatMessage.groupName = name;
        bean.lastChatMessage.senderContent = last;
        return bean;
    }

    @Test
    public void rowShowsTheChatAndItsUnreadCountAndOpensTheChat() {
        org.robolectric.android.controller.ActivityController<WhatsDeleteActivity> controller =
                Robolectric.buildActivity(WhatsDeleteActivity.class);
        try {
            controller.setup();
        } catch (Throwable signatureCheck) {
            // integrity check in initViews
        }
        WhatsDeleteActivity host = controller.get();
        WhatsDeleteChatListAdapter adapter = new WhatsDeleteChatListAdapter();
        RecyclerView list = new RecyclerView(host);
        list.setLayoutManager(new LinearLayoutManager(host));
        list.setAdapter(adapter);
        List<ChatGroupBean> chats = new ArrayList<>();
        chats.add(chat("Alice", 2, "see you"));
        chats.add(chat("Bob", 0, "ok"));
        adapter.setNewData(chats);

        BaseAdapter.BaseBindingViewHolder<ConstraintCardBinding> first = adapter.createViewHolder(list, adapter.getItemViewType(0));
        adapter.bindViewHolder(first, 0);
        BaseAdapter.BaseBindingViewHolder<ConstraintCardBinding> second = adapter.createViewHolder(list, adapter.getItemViewType(1));
        adapter.bindViewHolder(second, 1);

        assertEquals("Alice", first.binding.title.getText().toString());
        assertEquals("see you", first.binding.subtitle.getText().toString());
        assertEquals(View.VISIBLE, first.binding.status.getVisibility());
        assertEquals("2", first.binding.status.getText().toString());
        assertEquals(View.GONE, second.binding.status.getVisibility());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        first.binding.root.performClick();

        ShadowActivity.IntentForResult started = shadowOf(host).getNextStartedActivityForResult();
        assertEquals(WhatsDeleteChatDetailActivity.class.getName(), started.intent.getComponent().getClassName());
        assertEquals(1004, started.requestCode);
        Intent intent = started.intent;
        ChatGroupBean opened = (ChatGroupBean) intent.getSerializableExtra(WhatsDeleteChatDetailActivity.EXTRA_CHAT_GROUP);
        assertEquals("Alice", opened.groupName);
    }
}
