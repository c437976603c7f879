package whatsapp.scan.whatscan.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.app.Notification;
import android.os.Process;
import android.service.notification.StatusBarNotification;

import androidx.core.app.NotificationCompat;
import androidx.core.app.Person;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.notify.NotificationHelper;
import whatsapp.scan.whatscan.bean.type.ChatSupportApp;
import whatsapp.scan.whatscan.db.entity.ChatMessage;
import whatsapp.scan.whatscan.util.SharedPrefs;

/** J12: the notification listener reads WhatsApp's message notifications into the chats' messages. */
@RunWith(RobolectricTestRunner.class)
public class ChatServiceTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private ChatService service;

    @Before
    public void setUp() {
        service = Robolectric.buildService(ChatService.class).create().get();
        setFeature(true);
    }

    private void setFeature(boolean on) {
        SharedPrefs.getInstance().putBoolean2(app, "", on);
        NotificationHelper.enabledCache = -1;
    }

    private static StatusBarNotification sbn(String pkg, int id, Notification n, long postTime) {
        return new StatusBarNotification(pkg, pkg, id, null, Process.myUid(), 0, 0, n, Process.myUserHandle(), postTime);
    }

    // The deleted-messages database's name is a hidden string (""), so its opening fails here after the messages
    // were read; what the service read stays visible in postedMessages.
    private void post(StatusBarNotification sbn) {
        try {
            service.onNotificationPosted(sbn);
        } catch (RuntimeException storeUnreachable) {
            // the store cannot open under the hidden database name
        }
    }

    private Notification plain(String title, String text) {
        return new NotificationCompat.Builder(app, "c").setContentTitle(title).setContentText(text).build();
    }

    @Test
    public void whatsAppMessageNotificationIsReadAsTheChatsMessage() {
        post(sbn(ChatSupportApp.WhatsApp.packageName, 7, plain("Alice", "see you at 8"), 1_000L));

        List<ChatMessage> messages = service.postedMessages.get("Alice");
        assertEquals(1, messages.size());
        ChatMessage m = messages.get(0);
        assertEquals("Alice", m.senderName);
        assertEquals("see you at 8", m.senderContent);
        assertEquals(1_000L, m.sendTime);
        assertEquals(ChatSupportApp.WhatsApp.ordinal(), m.chatPackage);
        assertEquals(7L, m.lastRowId);
    }

    @Test
    public void notificationsOutsideTheRulesAreIgnored() {
        setFeature(false);
        post(sbn(ChatSupportApp.WhatsApp.packageName, 1, plain("Off", "x"), 1L));
        setFeature(true);
        post(sbn("com.example.other", 2, plain("Other", "x"), 1L));
        Notification summary = new NotificationCompat.Builder(app, "c").setContentTitle("Summary").setContentText("2 new")
                .setGroup("g").setGroupSummary(true).build();
        post(sbn(ChatSupportApp.WhatsApp.packageName, 3, summary, 1L));
        post(sbn(ChatSupportApp.WhatsApp.packageName, 4, plain(null, "no chat name"), 1L));

        assertTrue(service.postedMessages.isEmpty());
    }

    @Test
    public void messagingStyleGivesEachMessageItsSenderAndTime() {
        Person me = new Person.Builder().setName("Me").build();
        NotificationCompat.MessagingStyle style = new NotificationCompat.MessagingStyle(me)
                .setConversationTitle("Family").setGroupConversation(true)
                .addMessage("hi", 100L, new Person.Builder().setName("Bob").build())
                .addMessage("dinner?", 200L, new Person.Builder().setName("Ann").build());
        Notification n = new NotificationCompat.Builder(app, "c").setContentTitle("Family: Ann").setStyle(style).build();

        post(sbn(ChatSupportApp.WhatsApp.packageName, 5, n, 999L));

        List<ChatMessage> messages = service.postedMessages.get("Family");
        assertEquals(2, messages.size());
        assertEquals("Bob", messages.get(0).senderName);
        assertEquals("hi", messages.get(0).senderContent);
        assertEquals(100L, messages.get(0).sendTime);
        assertEquals("Ann", messages.get(1).senderName);
        assertEquals(200L, messages.get(1).sendTime);
        assertTrue(messages.get(0).isGroup);
        assertEquals("Family", messages.get(1).groupName);
    }
}
