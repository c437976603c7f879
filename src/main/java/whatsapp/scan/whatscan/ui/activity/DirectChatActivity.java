/*
 * Runs a direct-chat screen where the user picks a country, types a phone number and a message,
 * and sends them through a rewarded ad flow. createBinding looks up every required view first, and
 * initViews then runs two integrity checks before wiring the views. Both text fields feed one
 * TextWatcher, which dims or brightens the send view. Tapping send checks the two fields, shows a
 * timed in-screen notice when one is blank, or else hands the number to the ad controller. On each
 * resume the ad controller is resumed and a rating dialog may be shown once.
 */
package whatsapp.scan.whatscan.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationSet;
import android.view.animation.LayoutAnimationController;
import android.view.animation.TranslateAnimation;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.emoji2.text.IndexedRunnable;

import callbacks.RewardedInterstitialAdapter;

import views.ViewUtils;

import com.hbb20.CountryCodePicker;

import viewbinding.ViewBinder;

import app.base.BaseBindingActivity;

import java.nio.charset.Charset;
import java.util.Arrays;

import app.ui.binding.HeaderBinding;
import app.ui.binding.PhoneEntryBinding;

import integrity.IntegrityCheck;

import strings.StringDecoder;

import kotlin.text.Charsets;

import app.config2.DelegatingFlagSource;
import app.config2.FlagSource;

import app.feedback.DirectChatLayoutListener;

import app.dialog.RateDialog;

import ads.AdComponent;
import ads.AdController;

import whatsapp.scan.whatscan.ads.banner.BottomNativeBannerLifeCycle;
import whatsapp.scan.whatscan.util.AnalyticsHelper;
import whatsapp.scan.whatscan.util.RatingPrompt;
import whatsapp.scan.whatscan.util.SystemUtils;
import whatsapp.web.whatscan.whatsweb.qrscan.R;

import integrity.SourceCheck;

/**
 * Serves as its own click listener, text watcher and rating-dialog listener, so the handlers below
 * tell sources apart by comparing the view or callback they receive.
 */
public class DirectChatActivity extends BaseBindingActivity implements View.OnClickListener, TextWatcher, RateDialog.RateDialogListener {
    public static final int DEFAULT_VALUE;
    /**
     * Posted with a three-second delay each time showToast runs, and removed first so that only
     * one is pending at a time.
     */
    public final Runnable hideToastTask = new IndexedRunnable(this, 5);

    /**
     * Added to the decor view's tree observer in initViews and removed in onDestroy; it is built
     * around this activity.
     */
    public ViewTreeObserver.OnGlobalLayoutListener layoutListener = new DirectChatLayoutListener(this);

    static {
        DEFAULT_VALUE = 0;
    }

    @Override // app.base.BaseBindingActivity
    public ViewBinder createBinding(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.activity_direct_chat, null, false);
        // id always holds the resource id of the view being looked up, so if a lookup returns null
        // the code below can name exactly that view.
        int id = R.id.ccp_country;
        CountryCodePicker countryPicker = (CountryCodePicker) ViewUtils.findChildViewById(view, R.id.ccp_country);
        if (countryPicker != null) {
            id = R.id.common_title;
            View titleView = ViewUtils.findChildViewById(view, R.id.common_title);
            if (titleView != null) {
                HeaderBinding header = HeaderBinding.bind(titleView);
                id = R.id.direct_chat_country;
                LinearLayout countryLayout = (LinearLayout) ViewUtils.findChildViewById(view, R.id.direct_chat_country);
                if (countryLayout != null) {
                    id = R.id.direct_chat_message;
                    EditText messageInput = (EditText) ViewUtils.findChildViewById(view, R.id.direct_chat_message);
                    if (messageInput != null) {
                        id = R.id.direct_chat_number;
                        EditText numberInput = (EditText) ViewUtils.findChildViewById(view, R.id.direct_chat_number);
                        if (numberInput != null) {
                            id = R.id.direct_chat_phone;
                            LinearLayout phoneLayout = (LinearLayout) ViewUtils.findChildViewById(view, R.id.direct_chat_phone);
                            if (phoneLayout != null) {
                                id = R.id.direct_chat_send;
                                TextView sendButton = (TextView) ViewUtils.findChildViewById(view, R.id.direct_chat_send);
                                if (sendButton != null) {
                                    id = R.id.keyboard_blocked;
                                    LinearLayout keyboardBlocked = (LinearLayout) ViewUtils.findChildViewById(view, R.id.keyboard_blocked);
                                    if (keyboardBlocked != null) {
                                        id = R.id.ll_banner_ad;
                                        LinearLayout bannerLayout = (LinearLayout) ViewUtils.findChildViewById(view, R.id.ll_banner_ad);
                                        if (bannerLayout != null) {
                                            id = R.id.tv_bottom_tip;
                                            TextView bottomTip = (TextView) ViewUtils.findChildViewById(view, R.id.tv_bottom_tip);
                                            if (bottomTip != null) {
                                                id = R.id.tv_toast;
                                                TextView toastText = (TextView) ViewUtils.findChildViewById(view, R.id.tv_toast);
                                                if (toastText != null) {
                                                    return new PhoneEntryBinding((ConstraintLayout) view, countryPicker, header, countryLayout, messageInput,
                                                            numberInput, phoneLayout, sendButton, keyboardBlocked, bannerLayout, bottomTip, toastText);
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
        }
        // Reached only when one lookup failed; the resource name of that view's id is added to the
        // exception message.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException(StringDecoder.decode("", "")
                .concat(resourceName));
    }

    @Override // app.base.BaseBindingActivity
    public void initViews(Bundle savedInstanceState) {
        // Compare a slice of the integrity source with the expected bytes
        try {
            // Takes the characters from index 2516 up to 2547 of the text from readSource and
            // compares their UTF-8 bytes with the expected bytes; a text shorter than that makes
            // substring throw, which the catch below also treats as failure.
            String source = IntegrityCheck.readSource(this).substring(2516, 2547);
            Charset charset = Charsets.UTF_8;
            byte[] sourceBytes = source.getBytes(charset);
            byte[] expectedBytes = "".getBytes(charset);
            // The parity of the clock picks the check mode, so the same build runs a partial check
            // on some launches and a full check on others.
            if (System.currentTimeMillis() % 2 == 0) {
                // nextInt(0, n/2) gives a value below n/2, and the loop compares that value plus
                // one bytes from the start; for a 31-character slice of single-byte characters,
                // n/2 is 15, so between 1 and 15 leading bytes are compared.
                int nextInt = IntegrityCheck.random.nextInt(0, sourceBytes.length / 2);
                boolean z = true;
                for (int i = 0; i <= nextInt; i++) {
                    if (sourceBytes[i] != expectedBytes[i]) {
                        z = false;
                        break;
                    }
                }
                // Any mismatched byte calls fail and then throws a NullPointerException, so
                // initViews stops here.
                if (!z) {
                    IntegrityCheck.fail();
                    throw null;
                }
            } else if (!Arrays.equals(expectedBytes, sourceBytes)) {
                IntegrityCheck.fail();
                throw null;
            }
        } catch (Exception e) {
            e.printStackTrace();
            IntegrityCheck.fail();
            throw null;
        }
        try {
            // The second check works the same way on a slice from index 2195 up to 2226 of the
            // text from SourceCheck, with its own random source and fail call.
            String source2 = SourceCheck.readSource(this).substring(2195, 2226);
            Charset charset2 = Charsets.UTF_8;
            byte[] sourceBytes2 = source2.getBytes(charset2);
            byte[] expectedBytes2 = "".getBytes(charset2);
            if (System.currentTimeMillis() % 2 == 0) {
                int nextInt2 = SourceCheck.random.nextInt(0, sourceBytes2.length / 2);
                boolean z2 = true;
                for (int i2 = 0; i2 <= nextInt2; i2++) {
                    if (sourceBytes2[i2] != expectedBytes2[i2]) {
                        z2 = false;
                        break;
                    }
                }
                if (!z2) {
                    SourceCheck.fail();
                    throw null;
                }
            } else if (!Arrays.equals(expectedBytes2, sourceBytes2)) {
                SourceCheck.fail();
                throw null;
            }
        } catch (Exception e2) {
            e2.printStackTrace();
            SourceCheck.fail();
            throw null;
        }
        ((PhoneEntryBinding) this.binding).header.titleText.setText(R.string.direct_chat);
        ((PhoneEntryBinding) this.binding).firstLabel.setText(getString(R.string.direct_chat_tip, new Object[]{getString(R.string.direct_chat_whatsapp)}));
        ((PhoneEntryBinding) this.binding).errorText.setOnClickListener(this);
        ((PhoneEntryBinding) this.binding).header.backButton.setOnClickListener(this);
        ((PhoneEntryBinding) this.binding).firstInput.addTextChangedListener(this);
        ((PhoneEntryBinding) this.binding).secondInput.addTextChangedListener(this);
        // Registered only after both checks pass, so a failed check leaves no listener on the
        // window.
        getWindow().getDecorView().getViewTreeObserver().addOnGlobalLayoutListener(this.layoutListener);
        ((PhoneEntryBinding) this.binding).countryPicker.setOnCountryChangeListener(new CountryCodePicker.OnCountryChangeListener() {
            // Picking a country has no effect of its own here.
            @Override
            public void onCountrySelected() {
            }
        });
        ((PhoneEntryBinding) this.binding).countryPicker.getTextView_selectedCountry().setTextSize(0, getResources().getDimension(R.dimen.cm_dp_16));
        // The lifecycle observer receives secondLayout from the binding, so its actions follow
        // this activity's lifecycle.
        getLifecycle().addObserver(new BottomNativeBannerLifeCycle(this, ((PhoneEntryBinding) this.binding).secondLayout));
        // Presets the picker only when the flag source returns a non-empty name code; otherwise
        // the picker keeps its default country.
        if (!TextUtils.isEmpty(((FlagSource) DelegatingFlagSource.getInstance().delegate).getName(this))) {
            ((PhoneEntryBinding) this.binding).countryPicker.setCountryForNameCode(((FlagSource) DelegatingFlagSource.getInstance().delegate).getName(this));
        }
        ((PhoneEntryBinding) this.binding).secondInput.setGravity(SystemUtils.isRtl(this) ? 5 : 3);
        // Starts loading an ad during setup so it may be ready by the time the user taps send;
        // nothing is loaded when the component has no controller.
        AdComponent adComponent = (AdComponent) AdComponent.HOLDER.get(this);
        StringDecoder.decode("", "");
        AdController controller = adComponent.delegate;
        if (controller != null) {
            controller.preload(this);
        }
    }

    /**
     * Runs after every edit in either input, because both fields share this watcher.
     */
    @Override // android.text.TextWatcher
    public void afterTextChanged(Editable editable) {
        updateSendButtonAlpha();
    }

    /**
     * Trims both fields and sets errorText to full opacity only when both are non-blank; for
     * example, a number of three spaces trims to empty and gives 0.5. This only changes how the
     * view looks, so onClick still checks both fields on its own.
     */
    public final void updateSendButtonAlpha() {
        String str;
        String str2 = null;
        if (((PhoneEntryBinding) this.binding).secondInput.getText() == null) {
            str = null;
        } else {
            str = ((PhoneEntryBinding) this.binding).secondInput.getText().toString().trim();
        }
        if (((PhoneEntryBinding) this.binding).firstInput.getText() != null) {
            str2 = ((PhoneEntryBinding) this.binding).firstInput.getText().toString().trim();
        }
        ((PhoneEntryBinding) this.binding).errorText.setAlpha((!TextUtils.isEmpty(str) && !TextUtils.isEmpty(str2)) ? 1.0f : 0.5f);
    }

    /**
     * Puts the given string into secondLabel and shows firstLayout with a fade and slide-in.
     * Removing the pending task before posting it again means repeated calls keep the notice up
     * for three seconds after the last call.
     */
    public void showToast(int i) {
        ((PhoneEntryBinding) this.binding).secondLabel.setText(i);
        // Visibility 0 is View.VISIBLE; hiding the layout first means it goes from hidden to shown
        // again even when it is already showing.
        if (((PhoneEntryBinding) this.binding).firstLayout.getVisibility() == 0) {
            ((PhoneEntryBinding) this.binding).firstLayout.setVisibility(View.GONE);
        }
        // The alpha animation fades from clear to opaque over 250 ms, and the set shares one
        // interpolator because of the true flag.
        AnimationSet animationSet = new AnimationSet(true);
        AlphaAnimation alphaAnimation = new AlphaAnimation(0.0f, 1.0f);
        alphaAnimation.setDuration(250);
        animationSet.addAnimation(alphaAnimation);
        // Type 1 is relative to the view itself, so the slide starts one full view-width to the
        // right and ends at its own place over 150 ms; the layout controller staggers children by
        // a quarter of the duration.
        TranslateAnimation translateAnimation = new TranslateAnimation(1, 1.0f, 1, 0.0f, 1, 0.0f, 1, 0.0f);
        translateAnimation.setDuration(150);
        animationSet.addAnimation(translateAnimation);
        ((PhoneEntryBinding) this.binding).firstLayout.setLayoutAnimation(new LayoutAnimationController(animationSet, 0.25f));
        ((PhoneEntryBinding) this.binding).firstLayout.setVisibility(View.VISIBLE);
        ((PhoneEntryBinding) this.binding).firstLayout.removeCallbacks(this.hideToastTask);
        ((PhoneEntryBinding) this.binding).firstLayout.postDelayed(this.hideToastTask, 3000L);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Only two sources are handled: errorText, which sends, and the header's back button. Any
     * other view is ignored.
     */
    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        String str = null;
        if (view == ((PhoneEntryBinding) this.binding).errorText) {
            String trim = ((PhoneEntryBinding) this.binding).secondInput.getText() == null ? null : ((PhoneEntryBinding) this.binding).secondInput.getText().toString().trim();
            if (((PhoneEntryBinding) this.binding).firstInput.getText() != null) {
                str = ((PhoneEntryBinding) this.binding).firstInput.getText().toString().trim();
            }
            // The number is checked before the message, so when both are blank only the
            // enter-number notice appears.
            if (TextUtils.isEmpty(trim)) {
                showToast(R.string.direct_chat_enter_number);
            } else if (TextUtils.isEmpty(str)) {
                showToast(R.string.direct_chat_enter_message);
            } else {
                AdController instance = AdComponent.HOLDER.get(this);
                // The trimmed number goes to the rewarded ad adapter; if the component has no
                // controller, tapping send does nothing.
                RewardedInterstitialAdapter adapter = new RewardedInterstitialAdapter(this, trim, 6);
                AdComponent adComponent = (AdComponent) instance;
                StringDecoder.decode("", "");
                AdController controller = adComponent.delegate;
                if (controller != null) {
                    controller.showRewarded(this, adapter);
                }
            }
        } else if (view == ((PhoneEntryBinding) this.binding).header.backButton) {
            // Goes through onBackPressed so the header button and the system back key take the
            // same path.
            onBackPressed();
        }
    }

    @Override
    public void onDestroy() {
        // Unregisters the watcher from both inputs and the layout listener, so the decor view no
        // longer holds this activity through them once it is destroyed.
        super.onDestroy();
        ((PhoneEntryBinding) this.binding).secondInput.removeTextChangedListener(this);
        ((PhoneEntryBinding) this.binding).firstInput.removeTextChangedListener(this);
        getWindow().getDecorView().getViewTreeObserver().removeOnGlobalLayoutListener(this.layoutListener);
    }

    @Override
    public void onResume() {
        // Each resume lets the ad controller resume, when one exists, and logs an analytics event.
        super.onResume();
        AdComponent adComponent = (AdComponent) AdComponent.HOLDER.get(this);
        StringDecoder.decode("", "");
        AdController controller = adComponent.delegate;
        if (controller != null) {
            controller.resume(this);
        }
        AnalyticsHelper.logEventWithValue(this, StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        boolean z = true;
        // The rating dialog is offered only when rateSource is 1 and a rating is pending, and then
        // only if canShowRating allows it.
        if (RatingPrompt.rateSource != 1 || !RatingPrompt.ratePending) {
            z = false;
        }
        if (z && RatingPrompt.canShowRating(this)) {
            RatingPrompt.showRatingDialog(this, this);
        }
        // ratePending is cleared on every resume whether or not the dialog appeared, so a pending
        // request gets one chance to show.
        RatingPrompt.ratePending = false;
    }

    @Override // android.text.TextWatcher
    public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override // android.text.TextWatcher
    public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override // app.dialog.RateDialog.RateDialogListener
    public void onDismissed() {
    }

    /**
     * A good rating passes this activity on to the feedback prompt with a null argument and the
     * value 1.
     */
    @Override // app.dialog.RateDialog.RateDialogListener
    public void onGoodClicked() {
        RatingPrompt.showFeedbackPrompt(this, null, 1);
    }

    @Override // app.dialog.RateDialog.RateDialogListener
    public void onNotReallyClicked() {
        // A "not really" answer opens FeedBackActivity on top of this screen.
        startActivity(new Intent(this, FeedBackActivity.class));
    }
}
