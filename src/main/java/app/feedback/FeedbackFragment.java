/*
 * Shows one page of a three-step guide and, before any view is filled, runs two checks on slices
 * of the app's signature data that abort setup on a mismatch. After the checks pass, the theme
 * callback fills the title, subtitle and body with resource strings whose marked segments
 * highlightText turns bold and colored. buildGuideText formats the second step before it reaches
 * highlightText. A click on the content layout opens the feedback screen, and an upward fling on
 * the root calls the callback's onNext while the group is hidden; showProgress shows the group,
 * which stops that path.
 */
package app.feedback;

import viewbinding.ViewBinder;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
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
import app.callback.ProgressAware;
import app.theme.ThemeCallback;
import app.dialog.HowToUseDialog;
import integrity.IntegrityChecker;
import integrity.IntegrityVerifier;
import app.ui.binding.ScrollDetailBinding;
import formatting.ErrorFormatter;
import strings.StringDecoder;
import views.ViewUtils;
import app.web.ThemeStyle;
import whatsapp.scan.whatscan.util.AnalyticsHelper;
import whatsapp.web.whatscan.whatsweb.qrscan.R;
import android.text.Spanned;

public class FeedbackFragment extends BaseBindingFragment implements ProgressAware {
    /**
     * Assigned once in the static initializer below and never changed after the class loads.
     */
    public static final int DEFAULT_FLAG;

    /**
     * Set from getContext() at the start of initViews; every string, color and font lookup in this
     * class, and the type 0 click handler, reads it, so those paths need initViews to have run
     * first.
     */
    public Context context;

    /**
     * Callback used by the gesture listener when the user flings upward,
     * triggering the parent {@link HowToUseDialog}'s auto-advance runnable. May be null.
     */
    public ListFragmentPagerAdapter.TabListener callback;

    /**
     * Delimiters used to mark highlighted substrings inside a localized resource string.
     * Any substring enclosed between {@link #startMarker} and {@link #endMarker} is
     * extracted by {@link #highlightText(String, int)}, bolded, and colored.
     *
     * @see #highlightText(String, int)
     */
    public String startMarker = StringDecoder.decode("", "");
    /**
     * highlightText pairs the first start marker with the first end marker on each pass, so a
     * marked segment must close before the next one opens.
     */
    public String endMarker = StringDecoder.decode("", "");

    static {
        DEFAULT_FLAG = 0;
    }

    /**
     * Builds the guide text with highlighted terms.
     * Formats a string resource with two other string resources, removes a decoded token,
     * and applies highlighting using the provided color resource.
     *
     * @param fragment      the parent FeedbackFragment instance
     * @param colorResId    the color resource ID to use for highlighting
     * @return a SpannableStringBuilder with the processed content
     */
    public static SpannableStringBuilder buildGuideText(FeedbackFragment fragment, int colorResId) {
        // The two localized names fill the placeholders of the step-two string; a decoded token is
        // then removed from the formatted text before highlightText styles the marked segments.
        String str = fragment.context.getString(R.string.linked_devices);
        String str2 = fragment.context.getString(R.string.link_a_device);
        return fragment.highlightText(fragment.context.getString(R.string.web_guide_step_two, str, str2).replace(StringDecoder.decode("", ""), ""), colorResId);
    }

    /**
     * {@inheritDoc}
     *
     * <p>Verifies the app signature twice, then sets up the theme-dependent texts,
     * the click listener, the underlined footer text and the upward-fling gesture.
     *
     * @param savedState optional saved state
     */
    @Override
    @SuppressLint("ClickableViewAccessibility")
    public void initViews(Bundle savedState) {
        Context context = getContext();
        // Stored in the field so the theme callbacks and highlightText, which run later, can
        // resolve resources.
        this.context = context;
        long divisor;
        // First signature check: fails when the signature slice differs from the expected bytes
        try {
            // Takes the 31 characters at indices 1041 to 1071 of the signature text; a shorter
            // text makes substring throw, and the catch below turns that into a failure call.
            String signature = IntegrityChecker.readSignature(context).substring(1041, 1072);
            Charset charset = kotlin.text.Charsets.UTF_8;
            byte[] bytes = signature.getBytes(charset);
            byte[] bytes2 = "".getBytes(charset);
            long currentTimeMillis = System.currentTimeMillis();
            // The parity of the current time picks the comparison: an even millisecond count
            // compares a random-length prefix byte by byte, an odd one compares the whole arrays.
            // divisor is reused by the second check.
            divisor = 2;
            long remainder = currentTimeMillis % divisor;
            int i = 0;
            if (remainder == 0L) {
                // limit is drawn from zero up to, but not including, bytes.length / 2; for the
                // 31-byte slice that is 15, so limit lies in 0..14 and bytes 0 through limit are
                // compared.
                int limit = IntegrityChecker.random.nextInt(0, bytes.length / 2);
                int result;
                while (true) {
                    // 134217728 is 0x8000000 and marks that every compared byte matched; 16 marks
                    // the first mismatch.
                    if (i > limit) {
                        result = 134217728;
                        break;
                    }
                    // If the comparison array is shorter than limit + 1, this index throws, and
                    // the catch below handles that as a failure.
                    if (bytes[i] != bytes2[i]) {
                        result = 16;
                        break;
                    }
                    i++;
                }
                // The XOR is zero only when result is 0x8000000, so any mismatch reaches the
                // failure call.
                if ((result ^ 0x8000000) != 0) {
                    IntegrityChecker.rethrowRuntime();
                    // throw null raises a NullPointerException; inside this try it is caught
                    // below, which calls the failure method again before the final throw leaves
                    // initViews.
                    throw null;
                }
            } else if (!Arrays.equals(bytes2, bytes)) {
                IntegrityChecker.rethrowRuntime();
                throw null;
            }
        } catch (Exception incomeInfo) {
            // Reached by any exception in the block, including those raised by the failure calls
            // inside the try; the throw after it is outside the try and escapes initViews.
            incomeInfo.printStackTrace();
            IntegrityChecker.rethrowRuntime();
            throw null;
        }
        // Second signature check on another slice
        try {
            // Runs the same scheme on the 31 characters at indices 2115 to 2145 of the second
            // verifier's signature text.
            String signature = IntegrityVerifier.readSignature(context).substring(2115, 2146);
            Charset charset = kotlin.text.Charsets.UTF_8;
            byte[] bytes = signature.getBytes(charset);
            byte[] bytes2 = "".getBytes(charset);
            // The time is sampled again, so this check can take the other comparison branch than
            // the first one did.
            if (System.currentTimeMillis() % divisor == 0L) {
                int limit = IntegrityVerifier.random.nextInt(0, bytes.length / 2);
                int i = 0;
                int result;
                while (true) {
                    if (i > limit) {
                        result = 134217728;
                        break;
                    }
                    if (bytes[i] != bytes2[i]) {
                        result = 16;
                        break;
                    }
                    i++;
                }
                if ((result ^ 0x8000000) != 0) {
                    IntegrityVerifier.fail();
                    throw null;
                }
            } else if (!Arrays.equals(bytes2, bytes)) {
                IntegrityVerifier.fail();
                throw null;
            }
        } catch (Exception incomeVerify) {
            incomeVerify.printStackTrace();
            IntegrityVerifier.fail();
            throw null;
        }
        // Both callbacks set the same views and differ only in using black or white color
        // resources; the footer color is set here, but its text is set further below.
        ThemeStyle.dispatchResult(this.context, (ScrollDetailBinding) this.binding, new ThemeCallback() {
            @Override
            public void onLightTheme(ViewBinder viewBinding) {
                ScrollDetailBinding scrollDetailBinding = (ScrollDetailBinding) viewBinding;
                scrollDetailBinding.titleText.setTextColor(androidx.core.content.ContextCompat.getColor(FeedbackFragment.this.context, R.color.black_60));
                // Step one has no format arguments and goes straight to highlightText with the
                // theme's highlight color.
                scrollDetailBinding.titleText.setText(FeedbackFragment.this.highlightText(FeedbackFragment.this.context.getString(R.string.web_guide_step_one), R.color.black));
                scrollDetailBinding.subtitleText.setText(FeedbackFragment.buildGuideText(FeedbackFragment.this, R.color.black));
                scrollDetailBinding.bodyText.setText(FeedbackFragment.this.highlightText(FeedbackFragment.this.context.getString(R.string.web_guide_step_three), R.color.black));
                scrollDetailBinding.footerText.setTextColor(androidx.core.content.ContextCompat.getColor(FeedbackFragment.this.context, R.color.black_60));
            }

            @Override
            public void onDarkTheme(ViewBinder viewBinding) {
                ScrollDetailBinding scrollDetailBinding = (ScrollDetailBinding) viewBinding;
                scrollDetailBinding.titleText.setTextColor(androidx.core.content.ContextCompat.getColor(FeedbackFragment.this.context, R.color.white_60));
                scrollDetailBinding.titleText.setText(FeedbackFragment.this.highlightText(FeedbackFragment.this.context.getString(R.string.web_guide_step_one), R.color.white));
                scrollDetailBinding.subtitleText.setText(FeedbackFragment.buildGuideText(FeedbackFragment.this, R.color.white));
                scrollDetailBinding.bodyText.setText(FeedbackFragment.this.highlightText(FeedbackFragment.this.context.getString(R.string.web_guide_step_three), R.color.white));
                scrollDetailBinding.footerText.setTextColor(androidx.core.content.ContextCompat.getColor(FeedbackFragment.this.context, R.color.white_60));
            }
        });
        ((ScrollDetailBinding) this.binding).group.setVisibility(View.GONE);
        ((ScrollDetailBinding) this.binding).contentLayout.setOnClickListener(new ViewClickHandler(this, 0));
        String string = this.context.getString(R.string.send_feedback);
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(string);
        // The underline covers the whole send-feedback string; the exclusive-exclusive flag keeps
        // text later inserted at either edge from inheriting it.
        spannableStringBuilder.setSpan(new UnderlineSpan(), 0, spannableStringBuilder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ((ScrollDetailBinding) this.binding).footerText.setText(spannableStringBuilder);
        GestureDetector gestureDetector = new GestureDetector(getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onFling(MotionEvent motionEvent, MotionEvent motionEvent2, float f, float f2) {
                // Zero is View.VISIBLE, so a visible group makes every fling return early without
                // calling the callback.
                if (((ScrollDetailBinding) FeedbackFragment.this.binding).group.getVisibility() == 0) {
                    return false;
                }
                // Upward fling runs the dialog's auto-advance
                if (f2 < 0.0F) {
                    // The field is read into a local before the null check, so a callback left
                    // null just makes the fling do nothing.
                    ListFragmentPagerAdapter.TabListener tabListener = FeedbackFragment.this.callback;
                    if (tabListener != null) {
                        tabListener.onNext();
                    }
                }
                // The result does not decide consumption: GestureTouchListener returns false from
                // onTouch, so the root's own touch handling still receives every event.
                return false;
            }
        });
        ((ScrollDetailBinding) this.binding).root.setOnTouchListener(new GestureTouchListener(gestureDetector));
    }

    @Override
    public void onFirstVisible() {
        // Logs one analytics event with a decoded name and value when the fragment first becomes
        // visible.
        AnalyticsHelper.logEventWithValue(this.context, StringDecoder.decode("", ""),
                StringDecoder.decode("", ""));
    }

    /**
     * Creates view binding for this fragment's scroll detail layout.
     * Inflates the layout XML and constructs a new ScrollDetailBinding instance.
     *
     * @param inflater the LayoutInflater for creating views
     * @return a ViewBinding of type ScrollDetailBinding
     * @throws NullPointerException if a required view component is not found in the layout
     */
    @Override
    public ViewBinder createBinding(LayoutInflater inflater) {
        // Inflated with no parent and attachToRoot false, so the returned view is the layout's own
        // root, later cast to NestedScrollView.
        View inflate = inflater.inflate(R.layout.guide_web_how_to_use_1, null, false);
        // i always holds the id of the view being looked up; when a lookup returns null, i still
        // names the first missing view and is used for the error message.
        int i = R.id.feedback_suggestion;
        LinearLayout linearLayout = (LinearLayout) ViewUtils.findChildViewById(inflate, R.id.feedback_suggestion);
        if (linearLayout != null) {
            i = R.id.gp_view;
            Group group = (Group) ViewUtils.findChildViewById(inflate, R.id.gp_view);
            if (group != null) {
                i = R.id.iv_img_1;
                ImageView imageView = (ImageView) ViewUtils.findChildViewById(inflate, R.id.iv_img_1);
                if (imageView != null) {
                    i = R.id.iv_img_2;
                    ImageView imageView2 = (ImageView) ViewUtils.findChildViewById(inflate, R.id.iv_img_2);
                    if (imageView2 != null) {
                        i = R.id.ll_content_1;
                        LinearLayoutCompat linearLayoutCompat = (LinearLayoutCompat) ViewUtils.findChildViewById(inflate, R.id.ll_content_1);
                        if (linearLayoutCompat != null) {
                            i = R.id.ll_content_2;
                            LinearLayoutCompat linearLayoutCompat2 = (LinearLayoutCompat) ViewUtils.findChildViewById(inflate, R.id.ll_content_2);
                            if (linearLayoutCompat2 != null) {
                                i = R.id.ll_content_3;
                                LinearLayoutCompat linearLayoutCompat3 = (LinearLayoutCompat) ViewUtils.findChildViewById(inflate, R.id.ll_content_3);
                                if (linearLayoutCompat3 != null) {
                                    i = R.id.tv_content_1;
                                    TextView textView = (TextView) ViewUtils.findChildViewById(inflate, R.id.tv_content_1);
                                    if (textView != null) {
                                        i = R.id.tv_content_2;
                                        TextView textView2 = (TextView) ViewUtils.findChildViewById(inflate, R.id.tv_content_2);
                                        if (textView2 != null) {
                                            i = R.id.tv_content_3;
                                            TextView textView3 = (TextView) ViewUtils.findChildViewById(inflate, R.id.tv_content_3);
                                            if (textView3 != null) {
                                                i = R.id.tv_feedback_suggestion;
                                                TextView titleText = (TextView) ViewUtils.findChildViewById(inflate, R.id.tv_feedback_suggestion);
                                                if (titleText != null) {
                                                    // Reached only when all eleven child lookups are
                                                    // non-null.
                                                    return new ScrollDetailBinding((NestedScrollView) inflate, linearLayout, group, imageView, imageView2, linearLayoutCompat, linearLayoutCompat2, linearLayoutCompat3, textView, textView2, textView3, titleText);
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
        // Resolves the missing id to its resource name and appends it to a decoded prefix to form
        // the exception message.
        String resourceName = inflate.getResources().getResourceName(i);
        throw new NullPointerException(StringDecoder.decode("", "").concat(resourceName));
    }

    /**
     * Highlights text within a string by applying visual styles to marked substrings.
     * Extracts text between startMarker and endMarker, bolds it, and applies the given color.
     *
     * @param str the string that may contain marked text to highlight
     * @param i   the color resource ID to apply to highlighted text
     * @return SpannableStringBuilder with styled highlighted text
     */
    public final SpannableStringBuilder highlightText(String str, int i) {
        // Collects the text of every marked segment in order of appearance; the loop rewrites a
        // working copy so each pass finds the next pair.
        ArrayList<String> arrayList = new ArrayList<>();
        boolean z;
        String strDecode = str;
        do {
            z = strDecode.contains(this.startMarker) && strDecode.contains(this.endMarker);
            if (z) {
                // Example with markers S and E: for "aSbEcSdE" the first pass extracts "b" and
                // replaces "SbE" with "b", leaving "abcSdE"; the second pass extracts "d", leaving
                // "abcd", and the loop stops.
                String strSubstring = strDecode.substring(this.startMarker.length() + strDecode.indexOf(this.startMarker), strDecode.indexOf(this.endMarker));
                arrayList.add(strSubstring);
                strDecode = strDecode.replace(strDecode.substring(strDecode.indexOf(this.startMarker), this.endMarker.length() + strDecode.indexOf(this.endMarker)), strSubstring);
            }
        } while (z);
        // Strips all markers from the original string, giving the same plain text as the working
        // copy, "abcd" in the example.
        String strReplace2 = str.replace(this.startMarker, "").replace(this.endMarker, "");
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(strReplace2);
        if (arrayList.size() != 0) {
            for (String str2 : arrayList) {
                // Empty segments are skipped, since a zero-length span would style nothing.
                if (TextUtils.isEmpty(str2)) {
                    continue;
                }
                // Each segment is located by its first occurrence in the plain text: "b" at index
                // 1 and "d" at index 3 in the example.
                int iIndexOf = strReplace2.indexOf(str2);
                // The TypefaceSpan(Typeface) constructor exists only from API 28; on older devices
                // only the bold StyleSpan below applies.
                if (Build.VERSION.SDK_INT >= 28) {
                    Typeface typeface = androidx.core.content.res.ResourcesCompat.getFont(this.context, R.font.rhd_bold);
                    spannableStringBuilder.setSpan(new TypefaceSpan(typeface), iIndexOf, str2.length() + iIndexOf, 17);
                }
                // StyleSpan(1) is Typeface.BOLD, and flag 17 is SPAN_INCLUSIVE_EXCLUSIVE, so text
                // inserted at the start of a segment picks up the style but text at its end does
                // not.
                spannableStringBuilder.setSpan(new StyleSpan(1), iIndexOf, str2.length() + iIndexOf, 17);
                int color = androidx.core.content.ContextCompat.getColor(this.context, i);
                // The color is resolved from the resource id on every segment, then handed to
                // ErrorFormatter.applySpan with the segment, its start index twice, the builder
                // and flag 17.
                ErrorFormatter.applySpan(str2, iIndexOf, spannableStringBuilder, new ForegroundColorSpan(color), iIndexOf, 17);
            }
        }
        // With no markers in the input, the plain string comes back unchanged and without spans.
        return spannableStringBuilder;
    }

    /**
     * Delegates to the superclass.
     */
    @Override
    public void onResume() {
        // Adds no behavior beyond the superclass.
        super.onResume();
    }

    /**
     * {@inheritDoc}
     *
     * <p>Makes the group view visible.
     */
    @Override
    public void showProgress() {
        ((ScrollDetailBinding) this.binding).group.setVisibility(View.VISIBLE);
    }
}
