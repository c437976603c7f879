/*
 * Tests the screen that opens a chat from a typed number and message. Each screen is built through
 * ScreenTestSupport.behindCheck and carried on by hand through start, postCreate, resume and
 * visible. The tests fill the binding's country picker and inputs, tap the send view (errorText)
 * and run the looper past the ad. They then search the started activities for the ACTION_VIEW chat
 * link. They also check the tip and the send button's alpha when input is missing, and the path
 * where WhatsApp is not installed.
 */
package whatsapp.scan.whatscan.ui.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import java.time.Duration;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;
import app.ui.binding.PhoneEntryBinding;
import whatsapp.scan.whatscan.util.RatingPrompt;
import whatsapp.web.whatscan.whatsweb.qrscan.R;
import whatsapp.scan.whatscan.ScreenTestSupport;

@RunWith(RobolectricTestRunner.class)
public class DirectChatActivityTest {

    @Before
    public void setUp() {
        ShadowSystemClock.advanceBy(Duration.ofSeconds(10));
        // The flag is static and outlives a test, so it is reset before each one.
        RatingPrompt.ratePending = false;
    }

    /** The screen stops at its signature check in initViews: the test drives what follows through the screen. */
    private static DirectChatActivity behindCheck() {
        return ScreenTestSupport.behindCheck(DirectChatActivity.class, null).start().postCreate(null).resume().visible().get();
    }

    /**
     * Drains the started activities, skipping those that are not ACTION_VIEW, such as ad screens;
     * returns the first chat link, or null when there is none.
     */
    private static Intent chatIntent(DirectChatActivity screen) {
        Intent started;
        while ((started = shadowOf(screen).getNextStartedActivity()) != null) {
            if (Intent.ACTION_VIEW.equals(started.getAction())) {
                return started;
            }
        }
        return null;
    }

    @Test
    public void sendOpensTheChatWithCountryCodeNumberAndMessageAfterTheAd() {
        DirectChatActivity screen = behindCheck();
        PhoneEntryBinding binding = (PhoneEntryBinding) screen.binding;
        // Germany's code 49 is prefixed to the trimmed number 1701234567, giving
        // phone=491701234567; the message's space is encoded as %20.
        binding.countryPicker.setCountryForNameCode("DE");
        binding.secondInput.setText(" 1701234567 ");
        binding.firstInput.setText("Hello there");

        screen.onClick(binding.errorText);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));

        Intent chat = chatIntent(screen);
        assertNotNull(chat);
        assertEquals("https://api.whatsapp.com/send?phone=491701234567&text=Hello%20there", chat.getDataString());
        assertEquals("com.whatsapp", chat.getPackage());
        // A rating prompt is queued only after a chat was actually opened.
        assertTrue(RatingPrompt.ratePending);
    }

    @Test
    public void missingNumberOrMessageShowsATipThatHidesAgainAndOpensNoChat() {
        DirectChatActivity screen = behindCheck();
        PhoneEntryBinding binding = (PhoneEntryBinding) screen.binding;
        screen.afterTextChanged(null);
        // With both inputs empty, the send view is dimmed to half alpha.
        assertEquals(0.5f, binding.errorText.getAlpha(), 0f);

        binding.firstInput.setText("Hi");
        screen.onClick(binding.errorText);
        assertEquals(View.VISIBLE, binding.firstLayout.getVisibility());
        assertEquals(screen.getString(R.string.direct_chat_enter_number), binding.secondLabel.getText().toString());
        // The tip shown for the missing number hides again within four seconds.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertEquals(View.GONE, binding.firstLayout.getVisibility());

        // A blank message counts as missing: the text is trimmed before it is checked.
        binding.firstInput.setText("  ");
        binding.secondInput.setText("5551234");
        screen.onClick(binding.errorText);
        assertEquals(screen.getString(R.string.direct_chat_enter_message), binding.secondLabel.getText().toString());
        screen.afterTextChanged(null);
        assertEquals(0.5f, binding.errorText.getAlpha(), 0f);

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        assertNull(chatIntent(screen));
        binding.firstInput.setText("Hi");
        screen.afterTextChanged(null);
        // Once both inputs hold text, the send view returns to full alpha.
        assertEquals(1f, binding.errorText.getAlpha(), 0f);
    }

    @Test
    public void withoutWhatsAppInstalledTheUserIsToldAndNoRatingIsPending() {
        // Makes startActivity fail for intents that no installed activity handles, as when
        // WhatsApp is missing; the screen must catch this and show a toast instead.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        DirectChatActivity screen = behindCheck();
        PhoneEntryBinding binding = (PhoneEntryBinding) screen.binding;
        binding.secondInput.setText("5551234");
        binding.firstInput.setText("Hi");

        screen.onClick(binding.errorText);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));

        assertNull(chatIntent(screen));
        assertNotNull(ShadowToast.getLatestToast());
        assertFalse(RatingPrompt.ratePending);
    }
}
