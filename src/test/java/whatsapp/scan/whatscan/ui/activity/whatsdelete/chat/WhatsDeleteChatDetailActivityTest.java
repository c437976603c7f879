/*
 * Robolectric tests of the chat detail screen's deleted-only switch and its selection toolbar.
 * setUp builds the screen behind its check with a chat group extra and wires a recycler adapter
 * holding three messages, one tagged deleted between two plain ones. The tests then call
 * onCheckedChanged, selectMessage, onClick and onBackPressed directly and read the adapter's data
 * and the toolbar's visibilities.
 */
package whatsapp.scan.whatscan.ui.activity.whatsdelete.chat;

import static org.junit.Assert.*;

import android.content.Intent;
import android.view.View;
import androidx.recyclerview.widget.LinearLayoutManager;
import java.util.*;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;

import app.ui.binding.ActivityChatDetailBinding;
import whatsapp.scan.whatscan.bean.ChatGroupBean;
import whatsapp.scan.whatscan.db.entity.ChatMessage;
import whatsapp.scan.whatscan.ui.adapter.WhatsDeleteChatDetailListAdapter;
import whatsapp.scan.whatscan.ScreenTestSupport;

/** A chat's messages. Behind the signature check the test sets the chat and adapter initViews would set. */
@RunWith(RobolectricTestRunner.class)
public class WhatsDeleteChatDetailActivityTest {
    private WhatsDeleteChatDetailActivity activity;
    private ActivityChatDetailBinding ui;
    /**
     * Field initialisers run once per test instance, so each test gets fresh messages; the order
     * plain, deleted, plain lets filter-and-restore check the original order.
     */
    private final ChatMessage plain1 = message(false);
    private final ChatMessage deleted = message(true);
    private final ChatMessage plain2 = message(false);

    /**
     * tagged sets both the delete tag and a distinct content text.
     */
    private static ChatMessage message(boolean tagged) {
        ChatMessage m = new ChatMessage();
        m.groupName = "Alice";
        m.senderContent = tagged ? "deleted" : "text";
        m.isTagDelete = tagged;
        return m;
    }

    @Before
    public void setUp() {
        ChatGroupBean chat = new ChatGroupBean();
        chat.groupName = "Alice";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WhatsDeleteChatDetailActivity.class)
                .putExtra(WhatsDeleteChatDetailActivity.EXTRA_CHAT_GROUP, chat);
        activity = ScreenTestSupport.behindCheck(WhatsDeleteChatDetailActivity.class, intent).get();
        ui = activity.binding;
        // The chat group is taken from the intent extra, as the screen would.
        activity.chatGroup = (ChatGroupBean) intent.getSerializableExtra(WhatsDeleteChatDetailActivity.EXTRA_CHAT_GROUP);
        activity.adapter = new WhatsDeleteChatDetailListAdapter(activity, 500);
        activity.layoutManager = new LinearLayoutManager(activity);
        ui.recyclerView.setLayoutManager(activity.layoutManager);
        ui.recyclerView.setAdapter(activity.adapter);
        // Wrapping in ArrayList gives the adapter a resizable list; Arrays.asList alone is
        // fixed-size.
        activity.adapter.setNewData(new ArrayList<>(Arrays.asList(plain1, deleted, plain2)));
    }

    @Test
    public void deletedOnlySwitchFiltersRestoresAndStopsPaging() {
        // The switch is set and the handler is called explicitly, so the handler sees a switch
        // already checked.
        ui.switchDelete.setChecked(true);
        activity.onCheckedChanged(ui.switchDelete, true);
        assertEquals(Arrays.asList(deleted), activity.adapter.getData());
        activity.loadMessages();
        // With only deleted messages showing, loadMessages returns without setting isLoading.
        assertFalse("no page loads while only deleted messages show", activity.isLoading);

        ui.switchDelete.setChecked(false);
        activity.onCheckedChanged(ui.switchDelete, false);
        // Turning the switch off restores all three messages in their first order.
        assertEquals(Arrays.asList(plain1, deleted, plain2), activity.adapter.getData());
    }

    @Test
    public void selectionToolbarFollowsTheSelectedMessages() {
        // Edit mode is turned on first, so selecting drives the toolbar.
        activity.setEditMode(true);
        activity.adapter.selectMessage(plain1);
        assertEquals(View.VISIBLE, ui.ivToolbarCopy.getVisibility());
        assertEquals(View.VISIBLE, ui.ivToolbarTagDelete.getVisibility());
        // Once a plain and a deleted message are both selected, copy and tag are hidden and only
        // delete stays.
        activity.adapter.selectMessage(deleted); // mixed tags: no tag button, no copy
        assertEquals(View.GONE, ui.ivToolbarCopy.getVisibility());
        assertEquals(View.GONE, ui.ivToolbarTagDelete.getVisibility());
        assertEquals(View.VISIBLE, ui.ivToolbarDelete.getVisibility());

        activity.onClick(ui.ivToolbarMultipleChoice); // select all
        // The first tap selects all three, and the messages' own isSelect flags follow.
        assertEquals(3, activity.adapter.selectedList.size());
        assertTrue(plain2.isSelect);
        activity.onClick(ui.ivToolbarMultipleChoice); // all selected: deselect all
        assertTrue(activity.adapter.selectedList.isEmpty());
        // With the selection empty, delete is hidden too.
        assertEquals(View.GONE, ui.ivToolbarDelete.getVisibility());

        activity.adapter.selectMessage(plain2);
        // Back in edit mode leaves edit mode and clears the selection instead of finishing.
        activity.onBackPressed();
        assertFalse(activity.isEditMode);
        assertTrue(activity.adapter.selectedList.isEmpty());
    }
}
