/*
 * Binds a two-row chat list and checks that each row shows the group name, the last message's text
 * and an unread badge that is hidden when the count is zero. Tapping a row starts the chat detail
 * screen for a result from the host activity, with the tapped group attached. Rows are created and
 * bound by direct adapter calls, with no layout pass.
 */
package whatsapp.scan.whatscan.ui.adapter;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import androidx.recyclerview.widget.*;
import java.time.Duration;
import java.util.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import app.ui.binding.ConstraintCardBinding;
import whatsapp.scan.whatscan.base.BaseAdapter.BaseBindingViewHolder;
import whatsapp.scan.whatscan.bean.ChatGroupBean;
import whatsapp.scan.whatscan.db.entity.ChatMessage;
import whatsapp.scan.whatscan.ui.activity.whatsdelete.*;
import whatsapp.scan.whatscan.ui.activity.whatsdelete.chat.WhatsDeleteChatDetailActivity;

/** The chat list of the deleted-messages screen. */
@RunWith(RobolectricTestRunner.class)
public class WhatsDeleteChatListAdapterTest {
    /**
     * Builds a chat group whose last message reads "last of " plus the name, so the subtitle check
     * can tell the rows apart.
     */
    private static ChatGroupBean chat(String name, int unread) {
        ChatGroupBean bean = new ChatGroupBean();
        bean.groupName = name;
        bean.unReadCount = unread;
        bean.lastChatMessage = new ChatMessage();
        bean.lastChatMessage.senderContent = "last of " + name;
        return bean;
    }

    @Test
    public void rowShowsTheChatAndItsUnreadCountAndOpensTheChat() {
        // The row click starts its screen from this host activity, which the shadow then inspects.
        WhatsDeleteActivity host = WhatsDeleteActivityTest.startBehindCheck();
        WhatsDeleteChatListAdapter adapter = new WhatsDeleteChatListAdapter();
        RecyclerView list = new RecyclerView(host);
        list.setLayoutManager(new LinearLayoutManager(host));
        list.setAdapter(adapter);
        // The list is wrapped in an ArrayList, so the adapter gets a resizable list rather than
        // the fixed-size one Arrays.asList returns.
        adapter.setNewData(new ArrayList<>(Arrays.asList(chat("Alice", 2), chat("Bob", 0))));
        // createViewHolder and bindViewHolder are called by hand, so both rows exist without
        // measuring or laying out the RecyclerView.
        BaseBindingViewHolder<ConstraintCardBinding> first = adapter.createViewHolder(list, adapter.getItemViewType(0));
        adapter.bindViewHolder(first, 0);
        BaseBindingViewHolder<ConstraintCardBinding> second = adapter.createViewHolder(list, adapter.getItemViewType(1));
        adapter.bindViewHolder(second, 1);

        assertEquals("Alice", first.binding.title.getText().toString());
        assertEquals("last of Alice", first.binding.subtitle.getText().toString());
        // An unread count of 2 shows the badge with the text "2"; the count of 0 on the second row
        // hides it.
        assertEquals(View.VISIBLE, first.binding.status.getVisibility());
        assertEquals("2", first.binding.status.getText().toString());
        assertEquals(View.GONE, second.binding.status.getVisibility());

        // Lets two seconds of clock pass before the tap, more than the one-second window in which
        // DebouncedClickListener drops a repeat click, should the row use one.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        first.binding.root.performClick();
        ShadowActivity.IntentForResult started = shadowOf(host).getNextStartedActivityForResult();
        assertEquals(WhatsDeleteChatDetailActivity.class.getName(), started.intent.getComponent().getClassName());
        // The detail screen is started for a result with request code 1004 and gets the whole chat
        // group as a Serializable extra under EXTRA_CHAT_GROUP.
        assertEquals(1004, started.requestCode);
        assertEquals("Alice", ((ChatGroupBean) started.intent.getSerializableExtra(WhatsDeleteChatDetailActivity.EXTRA_CHAT_GROUP)).groupName);
    }
}
