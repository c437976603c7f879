/*
 * Feeds StatusBarNotifications into the notification listener service and checks postedMessages,
 * which is keyed by chat name. setFeature flips the stored switch and resets
 * NotificationHelper.enabledCache, so the next notification reads the switch again. The tests
 * cover a plain notification, notifications that must be skipped (feature off, another package,
 * group summary, no title) and MessagingStyle, where each message keeps its own sender and time.
 */
package whatsapp.scan.whatscan.service;

import static org.junit.Assert.*;

import android.app.Notification;
import android.os.Process;
import android.service.notification.StatusBarNotification;
import androidx.core.app.NotificationCompat;
import androidx.core.app.Person;
import java.util.List;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;

import app.notify.NotificationHelper;
import whatsapp.scan.whatscan.bean.type.ChatSupportApp;
import whatsapp.scan.whatscan.db.entity.ChatMessage;
import whatsapp.scan.whatscan.util.SharedPrefs;

/** The listener reads WhatsApp's message notifications into the chats' messages. */
@RunWith(RobolectricTestRunner.class)
public class ChatServiceTest {
    private final String whatsApp = "com.whatsapp";
    private ChatService service;

    @Before
    public void setUp() {
        // A new service for each test, so postedMessages starts empty.
        service = Robolectric.buildService(ChatService.class).create().get();
        setFeature(true);
    }

    private static void setFeature(boolean on) {
        SharedPrefs.getInstance().putBoolean2(RuntimeEnvironment.getApplication(), "", on);
        // -1 makes the helper read the stored value again; otherwise a value cached by an earlier
        // call would hide the change.
        NotificationHelper.enabledCache = -1;
    }

    // The store's database name is a hidden string (""): opening it throws after the messages were read.
    private void post(String pkg, int id, Notification n) {
        try {
            // The notification id and the post time given here come back as lastRowId and
            // sendTime.
            service.onNotificationPosted(new StatusBarNotification(pkg, pkg, id, null, Process.myUid(), 0, 0, n,
                    Process.myUserHandle(), 1_000L));
        } catch (RuntimeException storeUnreachable) {
        }
    }

    private static NotificationCompat.Builder note(String title, String text) {
        return new NotificationCompat.Builder(RuntimeEnvironment.getApplication(), "c").setContentTitle(title).setContentText(text);
    }

    @Test
    public void whatsAppNotificationIsReadAsTheChatsMessage() {
        post(whatsApp, 7, note("Alice", "see you at 8").build());

        // Plain notifications are keyed by their content title.
        List<ChatMessage> messages = service.postedMessages.get("Alice");
        assertEquals(1, messages.size());
        ChatMessage m = messages.get(0);
        assertEquals("Alice", m.senderName);
        assertEquals("see you at 8", m.senderContent);
        assertEquals(1_000L, m.sendTime);
        assertEquals(ChatSupportApp.WhatsApp.ordinal(), m.chatPackage);
        // The notification id, 7, is stored as lastRowId.
        assertEquals(7L, m.lastRowId);
    }

    @Test
    public void notificationsOutsideTheRulesAreIgnored() {
        setFeature(false);
        post(whatsApp, 1, note("Off", "x").build());
        setFeature(true);
        post("com.example.other", 2, note("Other", "x").build());
        // A group summary only counts messages, so it must not become a message.
        post(whatsApp, 3, note("Summary", "2 new").setGroup("g").setGroupSummary(true).build());
        // Without a title there is no chat name to key the message by.
        post(whatsApp, 4, note(null, "no chat name").build());
        assertTrue(service.postedMessages.isEmpty());
    }

    @Test
    public void messagingStyleGivesEachMessageItsSenderAndTime() {
        NotificationCompat.MessagingStyle style = new NotificationCompat.MessagingStyle(new Person.Builder().setName("Me").build())
                .setConversationTitle("Family").setGroupConversation(true)
                .addMessage("hi", 100L, new Person.Builder().setName("Bob").build())
                .addMessage("dinner?", 200L, new Person.Builder().setName("Ann").build());
        post(whatsApp, 5, note("Family: Ann", "dinner?").setStyle(style).build());

        // Keyed by the conversation title "Family", not by the content title "Family: Ann".
        List<ChatMessage> messages = service.postedMessages.get("Family");
        assertEquals(2, messages.size());
        assertEquals("Bob", messages.get(0).senderName);
        assertEquals("hi", messages.get(0).senderContent);
        assertEquals(100L, messages.get(0).sendTime);
        assertEquals("Ann", messages.get(1).senderName);
        assertEquals(200L, messages.get(1).sendTime);
        // The flag comes from setGroupConversation on the style.
        assertTrue(messages.get(0).isGroup);
    }
}
