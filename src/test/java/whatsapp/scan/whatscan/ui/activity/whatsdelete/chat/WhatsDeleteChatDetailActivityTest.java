package whatsapp.scan.whatscan.ui.activity.whatsdelete.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import app.dialog.CommonDialog;
import whatsapp.scan.whatscan.bean.ChatGroupBean;
import whatsapp.scan.whatscan.db.entity.ChatMessage;
import whatsapp.scan.whatscan.ui.adapter.WhatsDeleteChatDetailListAdapter;

/**
 * J13: a chat's messages (deleted-only switch, selection toolbar, copy, delete). The screen stops at its signature
 * check; the test hands it the chat and list adapter its initViews would set, then drives its listeners.
 */
@RunWith(RobolectricTestRunner.class)
public class WhatsDeleteChatDetailActivityTest {
    private WhatsDeleteChatDetailActivity activity;
    private ChatMessage plain1;
    private ChatMessage deleted;
    private ChatMessage plain2;

    private static ChatMessage message(String text, boolean tagged) {
        ChatMessage m = new ChatMessage();
        m.groupName = "Alice";
        m.senderName = "Alice";
        m.senderContent = text;
        m.isTagDelete = tagged;
        return m;
    }

    @Before
    public void setUp() {
        ChatGroupBean chat = new ChatGroupBean();
        chat.groupName = "Alice";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WhatsDeleteChatDetailActivity.class)
                .putExtra(WhatsDeleteChatDetailActivity.EXTRA_CHAT_GROUP, chat);
        ActivityController<WhatsDeleteChatDetailActivity> controller = Robolectric.buildActivity(WhatsDeleteChatDetailActivity.class, intent);
        try {
            controller.setup();
        } catch (Throwable signatureCheck) {
            // integrity check in initViews
        }
        activity = controller.get();
        activity.chatGroup = (ChatGroupBean) activity.getIntent().getSerializableExtra(WhatsDeleteChatDetailActivity.EXTRA_CHAT_GROUP);
        activity.adapter = new WhatsDeleteChatDetailListAdapter(activity, 500);
        activity.layoutManager = new LinearLayoutManager(activity);
        activity.binding.recyclerView.setLayoutManager(activity.layoutManager);
        activity.binding.recyclerView.setAdapter(activity.adapter);
        plain1 = message("hello", false);
        deleted = message("this was deleted", true);
        plain2 = message("bye", false);
        activity.adapter.setNewData(new ArrayList<>(Arrays.asList(plain1, deleted, plain2)));
    }

    @Test
    public void deletedOnlySwitchFiltersAndRestoresAndStopsPaging() {
        activity.binding.switchDelete.setChecked(true);
        activity.onCheckedChanged(activity.binding.switchDelete, true);
        assertEquals(Arrays.asList(deleted), activity.adapter.getData());

        activity.loadMessages();
        assertFalse("no page is loaded while only deleted messages are shown", activity.isLoading);

        activity.binding.switchDelete.setChecked(false);
        activity.onCheckedChanged(activity.binding.switchDelete, false);
        assertEquals(Arrays.asList(plain1, deleted, plain2), activity.adapter.getData());
    }

    @Test
    public void selectionToolbarFollowsTheSelectedMessages() {
        activity.setEditMode(true);
        activity.adapter.selectMessage(plain1);
        assertEquals(View.VISIBLE, activity.binding.ivToolbarCopy.getVisibility());
        assertEquals(View.VISIBLE, activity.binding.ivToolbarTagDelete.getVisibility());

        // mixed tags: no tag button, no copy
        activity.adapter.selectMessage(deleted);
        assertEquals(View.GONE, activity.binding.ivToolbarCopy.getVisibility());
        assertEquals(View.GONE, activity.binding.ivToolbarTagDelete.getVisibility());
        assertEquals(View.VISIBLE, activity.binding.ivToolbarDelete.getVisibility());

        // select all, then all again deselects
        activity.onClick(activity.binding.ivToolbarMultipleChoice);
        assertEquals(3, activity.adapter.selectedList.size());
        assertTrue(plain2.isSelect);
        activity.onClick(activity.binding.ivToolbarMultipleChoice);
        assertTrue(activity.adapter.selectedList.isEmpty());
        assertEquals(View.GONE, activity.binding.ivToolbarDelete.getVisibility());

        // back leaves edit mode
        activity.adapter.selectMessage(plain2);
        activity.onBackPressed();
        assertFalse(activity.isEditMode);
        assertTrue(activity.adapter.selectedList.isEmpty());
        assertEquals(View.GONE, activity.binding.ivToolbarDelete.getVisibility());
    }

    @Test
    public void copyNeedsOneMessageAndDeleteAsksFirst() {
        activity.setEditMode(true);
        activity.adapter.selectMessage(plain1);
        activity.adapter.selectMessage(plain2);
        activity.onClick(activity.binding.ivToolbarCopy);
        assertTrue("two messages are not copied", activity.isEditMode);

        activity.onClick(activity.binding.ivToolbarDelete);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof CommonDialog);
        assertTrue(dialog.isShowing());
        dialog.dismiss();

        activity.onClick(activity.binding.ivToolbarMultipleChoice);
        activity.onClick(activity.binding.ivToolbarMultipleChoice);
        activity.adapter.selectMessage(deleted);
        activity.onClick(activity.binding.ivToolbarCopy);
        assertFalse("one message is copied and edit mode ends", activity.isEditMode);
    }
}
