/*
 * Builds and runs one page of the usage guide. createBinding inflates the layout and wraps its
 * child views in a ScrollGroupBinding. initViews runs a signature check and the startup tasks,
 * then styles the three step texts for the current theme, underlines the footer and wires an
 * upward fling to the tab listener. styleHighlightedSpans turns marker-delimited parts of resource
 * strings into bold, coloured spans, and buildStyledDisclaimer formats the second step before
 * passing it through. The helpers and theme callbacks read the context field, so they need
 * initViews to have set it first.
 */
package app.feedback;

import views.ViewUtils;

import viewbinding.ViewBinder;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.text.style.TypefaceSpan;
import android.text.style.UnderlineSpan;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;

import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Arrays;

import app.adapter.ListFragmentPagerAdapter;
import app.base.BaseBindingFragment;
import app.login.ClickDispatcher;
import integrity.SignatureGuard;
import integrity.StartupTasks;
import strings.StringDecoder;
import app.ui.binding.ScrollGroupBinding;
import app.callback.ProgressAware;
import app.theme.ThemeCallback;
import app.web.ThemeStyle;
import whatsapp.scan.whatscan.util.AnalyticsHelper;
import whatsapp.web.whatscan.whatsweb.qrscan.R;

public class GuideHowToUseFragment extends BaseBindingFragment implements ProgressAware {
    public static final int NO_FLAGS = 0;
    /**
     * Tab listener told to move on through onNext after an upward fling; it is null-checked before
     * use, so the page also works without one.
     */
    public ListFragmentPagerAdapter.TabListener callback;
    /**
     * Set from getContext() in initViews. The theme callbacks and both span helpers read this
     * field instead of calling getContext(), so calling them before initViews finds it null.
     */
    public Context context;

    /**
     * Delimiters that styleHighlightedSpans looks for in resource strings; text between a
     * startMarker and the next endMarker becomes a highlighted span.
     */
    public String startMarker = StringDecoder.decode("", "");
    public String endMarker = StringDecoder.decode("", "");

    @Override
    public ViewBinder createBinding(LayoutInflater inflater) {
        // Inflated without a parent. The root must be a NestedScrollView because it is cast to one
        // when the binding is built.
        View view = inflater.inflate(R.layout.guide_web_how_to_use_2, null, false);
        // Always holds the id of the view being looked up. When any lookup returns null, the
        // nested ifs fall through with this id naming the first missing view.
        int missingId = R.id.feedback_suggestion;
        LinearLayout feedbackSuggestion = (LinearLayout) ViewUtils.findChildViewById(view, R.id.feedback_suggestion);
        if (feedbackSuggestion != null) {
            missingId = R.id.gp_view;
            Group gpView = (Group) ViewUtils.findChildViewById(view, R.id.gp_view);
            if (gpView != null) {
                missingId = R.id.iv_img_1;
                ImageView imageOne = (ImageView) ViewUtils.findChildViewById(view, R.id.iv_img_1);
                if (imageOne != null) {
                    missingId = R.id.iv_img_2;
                    ImageView imageTwo = (ImageView) ViewUtils.findChildViewById(view, R.id.iv_img_2);
                    if (imageTwo != null) {
                        missingId = R.id.ll_content_1;
                        LinearLayoutCompat contentOne = (LinearLayoutCompat) ViewUtils.findChildViewById(view, R.id.ll_content_1);
                        if (contentOne != null) {
                            missingId = R.id.ll_content_2;
                            LinearLayoutCompat contentTwo = (LinearLayoutCompat) ViewUtils.findChildViewById(view, R.id.ll_content_2);
                            if (contentTwo != null) {
                                missingId = R.id.ll_content_3;
                                LinearLayoutCompat contentThree = (LinearLayoutCompat) ViewUtils.findChildViewById(view, R.id.ll_content_3);
                                if (contentThree != null) {
                                    missingId = R.id.tv_content1;
                                    TextView textContentOne = (TextView) ViewUtils.findChildViewById(view, R.id.tv_content1);
                                    if (textContentOne != null) {
                                        missingId = R.id.tv_content_2;
                                        TextView textContentTwo = (TextView) ViewUtils.findChildViewById(view, R.id.tv_content_2);
                                        if (textContentTwo != null) {
                                            missingId = R.id.tv_content_3;
                                            TextView textContentThree = (TextView) ViewUtils.findChildViewById(view, R.id.tv_content_3);
                                            if (textContentThree != null) {
                                                missingId = R.id.tv_feedback_suggestion;
                                                TextView feedbackText = (TextView) ViewUtils.findChildViewById(view, R.id.tv_feedback_suggestion);
                                                if (feedbackText != null) {
                                                    // Reached only when all eleven child views were
                                                    // found; the root plus those children make up the
                                                    // binding.
                                                    return new ScrollGroupBinding((NestedScrollView) view, feedbackSuggestion, gpView,
                                                            imageOne, imageTwo, contentOne, contentTwo, contentThree,
                                                            textContentOne, textContentTwo, textContentThree, feedbackText);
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
        // Resolves the missing id to its resource name for the exception message. For example, if
        // iv_img_2 is absent, missingId was set to R.id.iv_img_2 just before that lookup failed.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException(StringDecoder.decode("", "").concat(resourceName));
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        Context ctx = getContext();
        this.context = ctx;

        // Compares a slice of the app signature with the expected value; any mismatch ends the app
        try {
            // Takes the 31 characters from index 2629 to 2659 of the signature string. A shorter
            // string makes substring throw, which the catch below turns into a failure.
            String signature = SignatureGuard.signature(ctx).substring(2629, 2660);
            Charset charset = kotlin.text.Charsets.UTF_8;
            byte[] actual = signature.getBytes(charset);
            byte[] expected = "".getBytes(charset);
            // The parity of the current time in milliseconds chooses between a partial byte
            // comparison and a full array comparison.
            if (System.currentTimeMillis() % 2 == 0L) {
                // Compares the bytes at indices 0 through limit inclusive, with limit drawn at
                // random from up to half the length. Any index outside either array throws and is
                // handled by the catch.
                int limit = SignatureGuard.random.nextInt(0, actual.length / 2);
                int index = 0;
                int result;
                while (true) {
                    if (index > limit) {
                        // 134217728 equals 0x8000000, so the XOR below is zero only when the loop
                        // ended without finding a mismatch.
                        result = 134217728;
                        break;
                    }
                    if (actual[index] != expected[index]) {
                        // A mismatch leaves 16 in result, which makes the XOR non-zero and so
                        // triggers the failure path.
                        result = 16;
                        break;
                    }
                    index++;
                }
                if ((result ^ 0x8000000) != 0) {
                    SignatureGuard.fail();
                    throw null;
                }
            } else if (!Arrays.equals(expected, actual)) {
                SignatureGuard.fail();
                throw null;
            }
        } catch (Exception e) {
            e.printStackTrace();
            SignatureGuard.fail();
            throw null;
        }

        // Runs only once the signature check has passed.
        StartupTasks.run(context);
        // ThemeStyle picks the light or dark callback. Both set the same four views and differ
        // only in their colour resources: black_60 and black for light, white_60 and white for
        // dark.
        ThemeStyle.dispatchResult(this.context, (ScrollGroupBinding) binding, new ThemeCallback() {
            @Override
            public void onLightTheme(ViewBinder binding) {
                ScrollGroupBinding scrollBinding = (ScrollGroupBinding) binding;
                scrollBinding.titleText.setTextColor(androidx.core.content.ContextCompat.getColor(context, R.color.black_60));
                scrollBinding.titleText.setText(styleHighlightedSpans(context.getString(R.string.web_guide_step_one_other_phone), R.color.black));
                scrollBinding.subtitleText.setText(buildStyledDisclaimer(GuideHowToUseFragment.this, R.color.black));
                scrollBinding.bodyText.setText(styleHighlightedSpans(context.getString(R.string.web_guide_step_three), R.color.black));
                scrollBinding.footerText.setTextColor(androidx.core.content.ContextCompat.getColor(context, R.color.black_60));
            }

            @Override
            public void onDarkTheme(ViewBinder binding) {
                ScrollGroupBinding scrollBinding = (ScrollGroupBinding) binding;
                scrollBinding.titleText.setTextColor(androidx.core.content.ContextCompat.getColor(context, R.color.white_60));
                scrollBinding.titleText.setText(styleHighlightedSpans(context.getString(R.string.web_guide_step_one_other_phone), R.color.white));
                scrollBinding.subtitleText.setText(buildStyledDisclaimer(GuideHowToUseFragment.this, R.color.white));
                scrollBinding.bodyText.setText(styleHighlightedSpans(context.getString(R.string.web_guide_step_three), R.color.white));
                scrollBinding.footerText.setTextColor(androidx.core.content.ContextCompat.getColor(context, R.color.white_60));
            }
        });

        ((ScrollGroupBinding) binding).group.setVisibility(View.GONE);
        ((ScrollGroupBinding) binding).contentLayout.setOnClickListener(new ClickDispatcher(this, 1));

        // The underline spans the whole send_feedback text. The theme callbacks set only the
        // footer's text colour, so the underline is kept.
        String skip = context.getString(R.string.send_feedback);
        SpannableStringBuilder sb = new SpannableStringBuilder(skip);
        sb.setSpan(new UnderlineSpan(), 0, sb.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ((ScrollGroupBinding) binding).footerText.setText(sb);

        // Fling handling is disabled while the group view is visible, which showProgress makes it.
        // A negative velocityY is an upward fling in screen coordinates and advances the pager.
        // The listener always returns false, so it never consumes the gesture.
        GestureDetector.SimpleOnGestureListener gestureListener = new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                if (((ScrollGroupBinding) binding).group.getVisibility() == View.VISIBLE) {
                    return false;
                }
                if (velocityY < 0f) {
                    if (callback != null) {
                        callback.onNext();
                    }
                }
                return false;
            }
        };
        // The detector receives the root view's touch events through DetectorTouchListener.
        final GestureDetector detector = new GestureDetector(getContext(), gestureListener);
        ((ScrollGroupBinding) binding).root.setOnTouchListener(new DetectorTouchListener(detector));
    }

    /**
     * Static helper that takes the fragment explicitly and reads its context field. It fills the
     * two placeholders of web_guide_step_two with the linked_devices and link_a_device strings,
     * removes a fixed substring, and then applies the highlight styling.
     */
    public static SpannableStringBuilder buildStyledDisclaimer(GuideHowToUseFragment guideHowToUseFragment, int colorResId) {
        String googleGuardCenterString = guideHowToUseFragment.context.getString(R.string.linked_devices);
        String privacyPolicyString = guideHowToUseFragment.context.getString(R.string.link_a_device);
        String formatted = guideHowToUseFragment.context.getString(R.string.web_guide_step_two, googleGuardCenterString, privacyPolicyString);
        String finalString = formatted.replace(StringDecoder.decode("", ""), "");
        return guideHowToUseFragment.styleHighlightedSpans(finalString, colorResId);
    }

    @Override
    public void onFirstVisible() {
        // Logs an analytics event the first time the page becomes visible.
        AnalyticsHelper.logEventWithValue(context, StringDecoder.decode("", ""), StringDecoder.decode("", ""));
    }

    /**
     * Collects highlight texts in a loop, then strips all markers from the original text and
     * styles each highlight where it first occurs. With markers written as S and E, "Tap SMenuE
     * now" gives highlights ["Menu"] and plain text "Tap Menu now", and the spans cover indices 4
     * to 8.
     */
    public final SpannableStringBuilder styleHighlightedSpans(String text, int colorResId) {
        boolean contains;
        ArrayList<String> highlights = new ArrayList<>();
        String remaining = text;
        do {
            // The loop continues while both markers remain and uses the first occurrence of each.
            // If the first end marker comes before the first start marker, the substring range is
            // negative and the call throws.
            contains = remaining.contains(this.startMarker) && remaining.contains(this.endMarker);
            if (contains) {
                String inner = remaining.substring(remaining.indexOf(this.startMarker) + this.startMarker.length(), remaining.indexOf(this.endMarker));
                highlights.add(inner);
                // Replaces the marked segment, markers included, with its inner text.
                // String.replace changes every identical segment at once, so repeated identical
                // markups are collected only once.
                remaining = remaining.replace(remaining.substring(remaining.indexOf(this.startMarker), this.endMarker.length() + remaining.indexOf(this.endMarker)), inner);
            }
        } while (contains);

        // Removes the markers from the original text rather than reusing remaining; the result is
        // the same text and is the one the spans index into.
        String plainText = text.replace(this.startMarker, "").replace(this.endMarker, "");
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(plainText);
        if (highlights.size() == 0) {
            return spannableStringBuilder;
        }
        for (String highlight : highlights) {
            // Empty highlights, from a start marker directly followed by an end marker, are
            // skipped because they would give zero-length spans.
            if (TextUtils.isEmpty(highlight)) {
                continue;
            } else {
                // Uses the first occurrence in plainText, so a highlight whose words also appear
                // earlier unmarked is styled at that earlier place.
                int indexOf = plainText.indexOf(highlight);
                // The TypefaceSpan(Typeface) constructor exists only from API 28, so older devices
                // get just the bold style and colour.
                if (Build.VERSION.SDK_INT >= 28) {
                    Typeface typeface = androidx.core.content.res.ResourcesCompat.getFont(context, R.font.rhd_bold);
                    spannableStringBuilder.setSpan(new TypefaceSpan(typeface), indexOf, highlight.length() + indexOf, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                }
                spannableStringBuilder.setSpan(new StyleSpan(Typeface.BOLD), indexOf, highlight.length() + indexOf, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                spannableStringBuilder.setSpan(new ForegroundColorSpan(androidx.core.content.ContextCompat.getColor(context, colorResId)), indexOf, highlight.length() + indexOf, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            }
        }
        return spannableStringBuilder;
    }

    /**
     * Showing the group also stops the fling handler from advancing the page.
     */
    @Override
    public void showProgress() {
        ((ScrollGroupBinding) binding).group.setVisibility(View.VISIBLE);
    }
}
