/*
 * Builds the status-saver home screen and routes taps from it. createBinding inflates the layout
 * and gathers the required child views into a CardPanelBinding; if one is missing it throws with
 * that view's resource name. initViews runs two integrity checks first, then sets up the header,
 * click listeners, a one-time action and the ad controller. onClick opens the saved screen, the
 * recent screen, the how-to dialog, or goes back. If the package looked up for the recent screen
 * is not installed, it shows an animated in-layout message instead, and hideToastTask removes it
 * three seconds later. onResume resumes the ad controller and logs an analytics event.
 */
package whatsapp.scan.whatscan.ui.activity.staussaver;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.LayoutAnimationController;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;

import ads.AdComponent;
import ads.AdController;

import app.base.BaseBindingActivity;

import strings.StringDecoder;

import network.ConnectivityChecker;

import app.ui.binding.CardPanelBinding;
import app.ui.binding.HeaderBinding;

import app.dialog.SaverHowToDialog;

import integrity.GeGuard;

import java.nio.charset.Charset;
import java.util.Arrays;

import app.ui2.ViewActionRunner;

import integrity.SeGuard;

import kotlin.text.Charsets;

import views.ViewUtils;

import whatsapp.scan.whatscan.ui.activity.staussaver.recent.RecentStatusActivity;
import whatsapp.scan.whatscan.ui.activity.staussaver.saved.SavedStatusActivity;
import whatsapp.scan.whatscan.util.AnalyticsHelper;
import whatsapp.scan.whatscan.util.AppLogger;
import whatsapp.scan.whatscan.util.LanguageUtils;
import whatsapp.scan.whatscan.util.SharedPrefs;
import whatsapp.scan.whatscan.util.SystemUtils;
import whatsapp.web.whatscan.whatsweb.qrscan.R;

/**
 * The activity is the one click listener for both cards, the header action icon and the back
 * button, and onClick tells them apart by reference.
 */
public class StatusSaverHomeActivity extends BaseBindingActivity<CardPanelBinding>
        implements View.OnClickListener {


    @Override
    public CardPanelBinding createBinding(LayoutInflater inflater) {
        // Inflates with no parent so the inflated root can become the binding's root, cast to
        // LinearLayoutCompat below. Each lookup sets id before it runs, so the failure message
        // names the first view that was not found.
        View view = inflater.inflate(R.layout.activity_status_saver_home, null, false);
        int id = R.id.cv_recent_status;
        // The lookups are nested, so a null at any step skips the rest and falls through to the
        // throw. For example, if the saved card is absent, id is still cv_saved_status and that
        // name is reported.
        CardView recentCard = (CardView) ViewUtils.findChildViewById(view, R.id.cv_recent_status);
        if (recentCard != null) {
            id = R.id.cv_saved_status;
            CardView savedCard = (CardView) ViewUtils.findChildViewById(view, R.id.cv_saved_status);
            if (savedCard != null) {
                id = R.id.include_title;
                View titleView = ViewUtils.findChildViewById(view, R.id.include_title);
                if (titleView != null) {
                    HeaderBinding header = HeaderBinding.bind(titleView);
                    id = R.id.iv_recent_icon;
                    ImageView recentIcon = (ImageView) ViewUtils.findChildViewById(view, R.id.iv_recent_icon);
                    if (recentIcon != null) {
                        id = R.id.iv_saved_icon;
                        ImageView savedIcon = (ImageView) ViewUtils.findChildViewById(view, R.id.iv_saved_icon);
                        if (savedIcon != null) {
                            id = R.id.ll_banner_ad;
                            LinearLayout bannerAd = (LinearLayout) ViewUtils.findChildViewById(view, R.id.ll_banner_ad);
                            if (bannerAd != null) {
                                id = R.id.top_toast;
                                LinearLayout topToast = (LinearLayout) ViewUtils.findChildViewById(view, R.id.top_toast);
                                if (topToast != null) {
                                    id = R.id.tv_recent_title;
                                    TextView recentTitle = (TextView) ViewUtils.findChildViewById(view, R.id.tv_recent_title);
                                    if (recentTitle != null) {
                                        id = R.id.tv_saved_title;
                                        TextView savedTitle = (TextView) ViewUtils.findChildViewById(view, R.id.tv_saved_title);
                                        if (savedTitle != null) {
                                            id = R.id.tv_toast;
                                            TextView toastText = (TextView) ViewUtils.findChildViewById(view, R.id.tv_toast);
                                            if (toastText != null) {
                                                return new CardPanelBinding((LinearLayoutCompat) view, recentCard, savedCard,
                                                        header, recentIcon, savedIcon, bannerAd, topToast, recentTitle,
                                                        savedTitle, toastText);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the last id tried into its full resource name, which is appended
        // to the decoded prefix to build the exception message.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException(StringDecoder.decode("", "")
                .concat(resourceName));
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        // Integrity checks: a mismatch or any error aborts start-up
        try {
            // Takes a fixed slice of 31 characters (2277 − 2246) from the signature string and
            // compares its UTF-8 bytes with the expected bytes. substring throws if the string is
            // too short, and the catch below treats that as a failed check.
            String signature = SeGuard.getSignature(this).substring(2246, 2277);
            Charset charset = Charsets.UTF_8;
            byte[] actual = signature.getBytes(charset);
            byte[] expected = "".getBytes(charset);
            // The parity of the current time picks the comparison on each call. On an even
            // millisecond only a random-length prefix is compared; otherwise the whole arrays must
            // be equal.
            if (System.currentTimeMillis() % 2 == 0L) {
                // limit is drawn between 0 and half the byte length, and the loop checks indices 0
                // to limit inclusive. With limit 3, for example, four bytes are compared.
                int limit = SeGuard.RANDOM.nextInt(0, actual.length / 2);
                int index = 0;
                int result;
                while (true) {
                    if (index > limit) {
                        // 134217728 is 0x8000000, so the XOR below is zero only on this
                        // all-matched path. A mismatch leaves 16, which gives a non-zero XOR and a
                        // failure.
                        result = 134217728;
                        break;
                    }
                    if (actual[index] != expected[index]) {
                        result = 16;
                        break;
                    }
                    index++;
                }
                if ((result ^ 0x8000000) != 0) {
                    // fail() runs first, and throw null then raises a NullPointerException, so no
                    // view setup follows a failed check.
                    SeGuard.fail();
                    throw null;
                }
            } else if (!Arrays.equals(expected, actual)) {
                SeGuard.fail();
                throw null;
            }
        } catch (Exception e) {
            e.printStackTrace();
            SeGuard.fail();
            throw null;
        }
        try {
            // The second check repeats the same steps with another guard and another 31-character
            // slice. Both checks must pass, in this order, before the views are configured.
            String signature = GeGuard.getSignature(this).substring(540, 571);
            Charset charset = Charsets.UTF_8;
            byte[] actual = signature.getBytes(charset);
            byte[] expected = "".getBytes(charset);
            if (System.currentTimeMillis() % 2 == 0L) {
                int limit = GeGuard.RANDOM.nextInt(0, actual.length / 2);
                int index = 0;
                int result;
                while (true) {
                    if (index > limit) {
                        result = 134217728;
                        break;
                    }
                    if (actual[index] != expected[index]) {
                        result = 16;
                        break;
                    }
                    index++;
                }
                if ((result ^ 0x8000000) != 0) {
                    GeGuard.fail();
                    throw null;
                }
            } else if (!Arrays.equals(expected, actual)) {
                GeGuard.fail();
                throw null;
            }
        } catch (Exception e) {
            e.printStackTrace();
            GeGuard.fail();
            throw null;
        }

        // Title alignment follows layout direction: right for RTL locales, left otherwise.
        binding.body.titleText.setGravity(
                SystemUtils.isRtl(this)
                        ? Gravity.RIGHT
                        : Gravity.LEFT);
        binding.body.titleText.setText(R.string.status_saver);

        // The header's action icon is reused as the how-to button. It gets its drawable and is
        // made visible here, and onClick opens SaverHowToDialog for it.
        binding.body.actionIcon.setImageResource(R.drawable.ic_how_to);
        binding.body.actionIcon.setVisibility(View.VISIBLE);

        binding.cardTop.setOnClickListener(this);
        binding.cardBottom.setOnClickListener(this);
        binding.body.actionIcon.setOnClickListener(this);
        binding.body.backButton.setOnClickListener(this);

        // The decoded value serves as the preference key. If it is empty, the one-time action
        // below is skipped on every launch.
        String storyPackage3 = StringDecoder.decode("", "");

        // Runs once per key; the preference remembers that it ran
        ViewActionRunner action = new ViewActionRunner(this, 6);
        boolean alreadyCalled = false;
        if (!TextUtils.isEmpty(storyPackage3)) {
            // The flag is written only after run() returns. If run() throws, the flag stays false
            // and the action is tried again on the next launch.
            alreadyCalled = SharedPrefs.getInstance().getBoolean2(getApplicationContext(), storyPackage3, false);
            if (!alreadyCalled) {
                action.run();
                SharedPrefs.getInstance().putBoolean2(getApplicationContext(), storyPackage3, true);
            }
        }

        // adController may be null. attach is skipped in that case, and onResume uses the same
        // null check before resume.
        AdComponent adComponent = AdComponent.factory.get(this);

        StringDecoder.decode("", "");


        AdController controller = adComponent.adController;

        if (controller != null) controller.attach(this);

    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onClick(View v) {

        // Every tap first reapplies the language held in ConnectivityChecker's languageCode, so
        // the screen opened next uses that locale.
        LanguageUtils.applyLanguage(this, ConnectivityChecker.getInstance(this).languageCode);
        if (v == binding.cardBottom) {
            openActivity(SavedStatusActivity.class);
            AnalyticsHelper.logEvent(this, StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        } else if (v == binding.cardTop) {
            // The decoded string names the package whose presence decides between opening
            // RecentStatusActivity and showing the in-layout message.
            String storyPackage = StringDecoder.decode("", "");
            PackageManager packageManager = getPackageManager();
            boolean appInstalled;
            try {
                appInstalled = packageManager.getPackageInfo(storyPackage, 1) != null;
            } catch (PackageManager.NameNotFoundException e) {
                AppLogger.logError(e);
                appInstalled = false;
            }
            if (appInstalled) {
                openActivity(RecentStatusActivity.class);
            } else {
                // Show toast instead
                String message = getString(R.string.whatsapp_not_installed, getString(R.string.whatsapp));
                // The message is the formatted not-installed string with the app name inserted,
                // and its text direction follows the RTL setting.
                binding.label.setText(message);
                binding.label.setTextDirection(SystemUtils.isRtl(this) ? View.TEXT_DIRECTION_RTL : View.TEXT_DIRECTION_LTR);
                // An already visible message is hidden first, so it is taken down before being
                // shown again with the new layout animation.
                if (binding.actions.getVisibility() == View.VISIBLE) {
                    binding.actions.setVisibility(View.GONE);
                }

                // Fade + slide-in animation for the toast
                AnimationSet set = new AnimationSet(true);
                Animation fade = new AlphaAnimation(0.0f, 1.0f);  // Fade in
                fade.setDuration(250);
                set.addAnimation(fade);

                // RELATIVE_TO_SELF 1.0 starts each child one full width of its own to the right
                // and moves it to its normal x position. The y position does not change.
                Animation slideIn = new TranslateAnimation(  // Slide in from right
                        Animation.RELATIVE_TO_SELF, 1.0f,       // From right
                        Animation.RELATIVE_TO_SELF, 0.0f,       // To center
                        Animation.RELATIVE_TO_SELF, 0.0f,
                        Animation.RELATIVE_TO_SELF, 0.0f);
                slideIn.setDuration(150);
                set.addAnimation(slideIn);

                // Staggered layout animation for the toast's children
                LayoutAnimationController controller = new LayoutAnimationController(set, 0.25f);
                binding.actions.setLayoutAnimation(controller);

                // Show toast with staggered animation
                binding.actions.setVisibility(View.VISIBLE);

                // Remove callbacks to reset timer (prevent multiples)
                binding.actions.removeCallbacks(hideToastTask);
                // Post new hide after 3s
                binding.actions.postDelayed(hideToastTask, 3000);
            }
            // This event is logged on every tap of this card, whether the package was found or
            // not.
            AnalyticsHelper.logEvent(this, StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        } else if (v == binding.body.actionIcon) {
            // Show the how-to dialog
            SaverHowToDialog dialog = new SaverHowToDialog(this);
            dialog.show();
        } else if (v == binding.body.backButton) {
            onBackPressed();
        }
    }
    /**
     * hideToastTask is posted on binding.actions, so it runs on the UI thread. onClick must pass
     * this same instance to removeCallbacks for the pending hide to be matched and cancelled.
     */
    public final Runnable hideToastTask = new Runnable() {
        @Override
        public void run() {


            Animation fadeOut = new AlphaAnimation(1.0f, 0.0f);  // Fade out
            fadeOut.setDuration(250);
            // Mirrors the entry slide: it moves from the normal position to one full width of its
            // own to the left, with y unchanged.
            Animation slideOut = new TranslateAnimation(  // Slide out to left
                    Animation.RELATIVE_TO_SELF, 0.0f,       // From center
                    Animation.RELATIVE_TO_SELF, -1.0f,      // To left
                    Animation.RELATIVE_TO_SELF, 0.0f,
                    Animation.RELATIVE_TO_SELF, 0.0f);
            slideOut.setDuration(150);
            // Apply animations for out
            AnimationSet set = new AnimationSet(true);
            set.addAnimation(fadeOut);
            set.addAnimation(slideOut);
            // The out animation starts before visibility becomes GONE. The fade lasts 250 ms and
            // the slide 150 ms, and both run together in the set.
            binding.actions.startAnimation(set);
            binding.actions.setVisibility(View.GONE);
        }
    };

    @Override
    public void onResume() {
        super.onResume();

        // Looks up the ad component again on every resume. resume is skipped when no controller
        // exists.
        AdComponent adComponent = AdComponent.factory.get(this);

        StringDecoder.decode("", "");

        AdController controller = adComponent.adController;

        if (controller != null) controller.resume(this);

        // Logs an analytics event on each resume, including the first one after initViews.
        AnalyticsHelper.logEvent(this, StringDecoder.decode("", ""), StringDecoder.decode("", ""));
    }


}
