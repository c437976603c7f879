/*
 * Builds a help screen of five collapsible question-and-answer rows, with a header back button and
 * a feedback entry. createBinding inflates the layout and resolves every child view into a
 * WhatsDeleteFaqBinding, and stops with an exception if any id is absent. The other methods read
 * the binding field and cast it back to that type. initViews first runs a signature check that
 * must pass before any view is wired. It then makes this activity the click listener, fills the
 * first three answers with styled HTML text and collapses all five. onClick routes taps, and
 * toggleFaqAnswer flips one row's arrow and visibility, then scrolls an opened row into view.
 */
package whatsapp.scan.whatscan.ui.activity.whatsdelete;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.text.style.TypefaceSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import app.base.BaseBindingActivity;

import viewbinding.ViewBinder;

import kotlin.text.Charsets;

import androidx.core.content.ContextCompat;

import network.ConnectivityChecker;

import app.ui.binding.HeaderBinding;
import databinding.WhatsDeleteFaqBinding;

import strings.StringDecoder;

import androidx.core.content.res.ResourcesCompat;

import integrity.IntegrityChecker;

import java.nio.charset.Charset;
import java.util.Arrays;

import androidx.core.text.HtmlCompat;

import integrity.Tracker;

import views.ViewUtils;

import whatsapp.scan.whatscan.ui.activity.FeedBackActivity;
import whatsapp.web.whatscan.whatsweb.qrscan.R;

/**
 * The activity is the single click listener for the back button, the feedback frame and the five
 * question rows; onClick tells them apart by reference.
 */
public class WhatsDeleteFaqActivity extends BaseBindingActivity implements View.OnClickListener {
    @Override
    public ViewBinder createBinding(LayoutInflater inflater) {
        // The layout is inflated with no parent and left unattached; its root is later cast to
        // LinearLayoutCompat, so the layout's root element must be of that type.
        View root = inflater.inflate(R.layout.activity_whats_delete_faq, null, false);
        int id;
        // id always holds the resource id of the lookup in progress, so when a lookup returns null
        // the break leaves the labeled block with id naming the missing view.
        missingId:
        {
            id = R.id.cl_faq_1;
            ConstraintLayout faqLayout1 = (ConstraintLayout) ViewUtils.findChildViewById(root, R.id.cl_faq_1);
            if (faqLayout1 == null) break missingId;
            id = R.id.cl_faq_2;
            ConstraintLayout faqLayout2 = (ConstraintLayout) ViewUtils.findChildViewById(root, R.id.cl_faq_2);
            if (faqLayout2 == null) break missingId;
            id = R.id.cl_faq_3;
            ConstraintLayout faqLayout3 = (ConstraintLayout) ViewUtils.findChildViewById(root, R.id.cl_faq_3);
            if (faqLayout3 == null) break missingId;
            id = R.id.cl_faq_4;
            ConstraintLayout faqLayout4 = (ConstraintLayout) ViewUtils.findChildViewById(root, R.id.cl_faq_4);
            if (faqLayout4 == null) break missingId;
            id = R.id.cl_faq_5;
            ConstraintLayout faqLayout5 = (ConstraintLayout) ViewUtils.findChildViewById(root, R.id.cl_faq_5);
            if (faqLayout5 == null) break missingId;
            id = R.id.common_title;
            View commonTitleView = ViewUtils.findChildViewById(root, R.id.common_title);
            if (commonTitleView == null) break missingId;
            HeaderBinding commonTitle = HeaderBinding.bind(commonTitleView);
            id = R.id.fl_feedback;
            FrameLayout feedbackLayout = (FrameLayout) ViewUtils.findChildViewById(root, R.id.fl_feedback);
            if (feedbackLayout == null) break missingId;
            id = R.id.iv_arrow_faq_1;
            AppCompatImageView arrow1 = (AppCompatImageView) ViewUtils.findChildViewById(root, R.id.iv_arrow_faq_1);
            if (arrow1 == null) break missingId;
            id = R.id.iv_arrow_faq_2;
            AppCompatImageView arrow2 = (AppCompatImageView) ViewUtils.findChildViewById(root, R.id.iv_arrow_faq_2);
            if (arrow2 == null) break missingId;
            id = R.id.iv_arrow_faq_3;
            AppCompatImageView arrow3 = (AppCompatImageView) ViewUtils.findChildViewById(root, R.id.iv_arrow_faq_3);
            if (arrow3 == null) break missingId;
            id = R.id.iv_arrow_faq_4;
            AppCompatImageView arrow4 = (AppCompatImageView) ViewUtils.findChildViewById(root, R.id.iv_arrow_faq_4);
            if (arrow4 == null) break missingId;
            id = R.id.iv_arrow_faq_5;
            AppCompatImageView arrow5 = (AppCompatImageView) ViewUtils.findChildViewById(root, R.id.iv_arrow_faq_5);
            if (arrow5 == null) break missingId;
            id = R.id.scroll_view;
            NestedScrollView scrollView = (NestedScrollView) ViewUtils.findChildViewById(root, R.id.scroll_view);
            if (scrollView == null) break missingId;
            id = R.id.tv_amb_content_1;
            AppCompatTextView answer1 = (AppCompatTextView) ViewUtils.findChildViewById(root, R.id.tv_amb_content_1);
            if (answer1 == null) break missingId;
            id = R.id.tv_amb_content_2;
            AppCompatTextView answer2 = (AppCompatTextView) ViewUtils.findChildViewById(root, R.id.tv_amb_content_2);
            if (answer2 == null) break missingId;
            id = R.id.tv_amb_content_3;
            AppCompatTextView answer3 = (AppCompatTextView) ViewUtils.findChildViewById(root, R.id.tv_amb_content_3);
            if (answer3 == null) break missingId;
            id = R.id.tv_amb_content_4;
            AppCompatTextView answer4 = (AppCompatTextView) ViewUtils.findChildViewById(root, R.id.tv_amb_content_4);
            if (answer4 == null) break missingId;
            id = R.id.tv_amb_content_5;
            AppCompatTextView answer5 = (AppCompatTextView) ViewUtils.findChildViewById(root, R.id.tv_amb_content_5);
            if (answer5 == null) break missingId;
            id = R.id.tv_faq_title_1;
            AppCompatTextView title1 = (AppCompatTextView) ViewUtils.findChildViewById(root, R.id.tv_faq_title_1);
            if (title1 == null) break missingId;
            id = R.id.tv_faq_title_2;
            AppCompatTextView title2 = (AppCompatTextView) ViewUtils.findChildViewById(root, R.id.tv_faq_title_2);
            if (title2 == null) break missingId;
            id = R.id.tv_faq_title_3;
            AppCompatTextView title3 = (AppCompatTextView) ViewUtils.findChildViewById(root, R.id.tv_faq_title_3);
            if (title3 == null) break missingId;
            id = R.id.tv_faq_title_4;
            AppCompatTextView title4 = (AppCompatTextView) ViewUtils.findChildViewById(root, R.id.tv_faq_title_4);
            if (title4 == null) break missingId;
            id = R.id.tv_faq_title_5;
            AppCompatTextView title5 = (AppCompatTextView) ViewUtils.findChildViewById(root, R.id.tv_faq_title_5);
            if (title5 == null) break missingId;
            // Reached only when all 23 lookups succeeded; the arguments must stay in the order the
            // binding constructor expects.
            return new WhatsDeleteFaqBinding((LinearLayoutCompat) root,
                    faqLayout1, faqLayout2, faqLayout3, faqLayout4,
                    faqLayout5, commonTitle, feedbackLayout, arrow1, arrow2,
                    arrow3, arrow4, arrow5, scrollView, answer1,
                    answer2, answer3, answer4, answer5, title1,
                    title2, title3, title4, title5);
        }
        // getResourceName gives the full package:type/entry name, so a missing tv_faq_title_3 ends
        // up named in the exception message after the decoded prefix.
        String resourceName = root.getResources().getResourceName(id);
        throw new NullPointerException(StringDecoder.decode("", "").concat(resourceName));
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        // Runs before the signature check, so it is called even when that check fails.
        Tracker.track(this);
        try {
            // Takes 31 characters, indexes 2172 through 2202, of the signature text; a shorter
            // signature makes substring throw, and the catch below treats that as a failed check.
            String signature = IntegrityChecker.getSignature(this).substring(2172, 2203);
            Charset charset = Charsets.UTF_8;
            byte[] actual = signature.getBytes(charset);
            byte[] expected = "".getBytes(charset);
            // The parity of the current millisecond picks the check: an even value compares a
            // prefix, and an odd value compares the full byte arrays with Arrays.equals.
            long mode = System.currentTimeMillis() % 2;
            if (mode == 0L) {
                // compare only a randomly sized prefix of the signature
                int limit = IntegrityChecker.random.nextInt(0, actual.length / 2);
                int index = 0;
                int result;
                while (true) {
                    if (index > limit) {
                        // 134217728 equals 0x8000000 and marks a prefix that matched; 16 marks the
                        // first mismatch.
                        result = 134217728;
                        break;
                    }
                    if (actual[index] != expected[index]) {
                        result = 16;
                        break;
                    }
                    index++;
                }
                // 0x8000000 ^ 0x8000000 is 0, which passes; 16 ^ 0x8000000 is 0x8000010, which is
                // nonzero and reports tampering.
                if ((result ^ 0x8000000) != 0) {
                    IntegrityChecker.onTampered();
                    // throw null raises a NullPointerException; because it sits inside the try,
                    // the catch below also receives it, calls onTampered again and throws again,
                    // so initViews never goes past a failed check.
                    throw null;
                }
            } else if (!Arrays.equals(expected, actual)) {
                IntegrityChecker.onTampered();
                throw null;
            }
        } catch (Exception e) {
            e.printStackTrace();
            IntegrityChecker.onTampered();
            throw null;
        }
        ((WhatsDeleteFaqBinding) binding).commonTitle.titleText.setText(R.string.free_whats_delete_faq_header);
        ((WhatsDeleteFaqBinding) binding).commonTitle.backButton.setOnClickListener(this);
        ((WhatsDeleteFaqBinding) binding).feedbackLayout.setOnClickListener(this);
        ((WhatsDeleteFaqBinding) binding).faqLayout1.setOnClickListener(this);
        ((WhatsDeleteFaqBinding) binding).faqLayout2.setOnClickListener(this);
        ((WhatsDeleteFaqBinding) binding).faqLayout3.setOnClickListener(this);
        ((WhatsDeleteFaqBinding) binding).faqLayout4.setOnClickListener(this);
        ((WhatsDeleteFaqBinding) binding).faqLayout5.setOnClickListener(this);

        // Answer 1 joins four string resources with decoded separators, applies one fixed
        // replacement, and applies a second replacement only in dark theme, all before HTML
        // parsing.
        TextView answer1 = ((WhatsDeleteFaqBinding) binding).answer1;
        String part1 = getString(R.string.free_whats_delete_faq_answer1_part1);
        String part2 = getString(R.string.free_whats_delete_faq_answer1_part2);
        String part3 = getString(R.string.free_whats_delete_faq_answer1_part3);
        String part4 = getString(R.string.free_whats_delete_faq_answer1_part4);
        String str1 = part1 + StringDecoder.decode("", "") + part2 + StringDecoder.decode("", "") + part3 + StringDecoder.decode("", "") + part4;
        str1 = str1.replace(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        // The theme flag comes from the ConnectivityChecker singleton; the extra replacement runs
        // only when isDarkTheme returns true.
        if (ConnectivityChecker.getInstance(this).isDarkTheme()) {
            str1 = str1.replace(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        }
        // Compact mode separates block elements with single line breaks; bold and italic tags
        // become StyleSpan objects, which the loop below restyles.
        Spanned span1 = HtmlCompat.fromHtml(str1, HtmlCompat.FROM_HTML_MODE_COMPACT);
        SpannableStringBuilder builder1 = new SpannableStringBuilder(span1);
        // getSpans returns an empty array when no text is styled, which skips the loop; the null
        // test is only a guard.
        StyleSpan[] spans1 = builder1.getSpans(0, builder1.length(), StyleSpan.class);
        if (spans1 != null && spans1.length != 0) {
            for (StyleSpan span : spans1) {
                int start = builder1.getSpanStart(span);
                int end = builder1.getSpanEnd(span);
                // A start or end of -1 means the span is not attached to this text, so it is
                // skipped.
                if (start != -1 && end != -1) {
                    CharSequence text = builder1.subSequence(start, end);
                    // A run whose text equals the decoded string gets the italic face; every other
                    // styled run gets bold, both derived from the rhd_black font.
                    boolean isMatched = text != null && text.toString().equals(StringDecoder.decode("", ""));
                    // The TypefaceSpan(Typeface) constructor exists only from API 28, so older
                    // devices keep the plain StyleSpan styling and receive only the colour below.
                    if (Build.VERSION.SDK_INT >= 28) {
                        Typeface font = androidx.core.content.res.ResourcesCompat.getFont(this, R.font.rhd_black);
                        Typeface t = Typeface.create(font, isMatched ? Typeface.ITALIC : Typeface.BOLD);
                        builder1.setSpan(new TypefaceSpan(t), start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    }
                    int commonTextColor = androidx.core.content.ContextCompat.getColor(this, R.color.common_text_color);
                    // The colour span is applied on every API level over the same range as the
                    // typeface span.
                    builder1.setSpan(new ForegroundColorSpan(commonTextColor), start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                }
            }
        }
        answer1.setText(builder1);


        // Answer 2 runs the same pipeline with three parts; reassigning the reused locals makes
        // new objects and leaves the text already set on answer1 as it was.
        TextView answer2 = ((WhatsDeleteFaqBinding) binding).answer2;
        part1 = getString(R.string.free_whats_delete_faq_answer2_part1);
        part2 = getString(R.string.free_whats_delete_faq_answer2_part2);
        part3 = getString(R.string.free_whats_delete_faq_answer2_part3);
        str1 = part1 + StringDecoder.decode("", "") + part2 + StringDecoder.decode("", "") + part3;
        str1 = str1.replace(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        if (ConnectivityChecker.getInstance(this).isDarkTheme()) {
            str1 = str1.replace(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        }
        span1 = HtmlCompat.fromHtml(str1, HtmlCompat.FROM_HTML_MODE_COMPACT);
        builder1 = new SpannableStringBuilder(span1);
        spans1 = builder1.getSpans(0, builder1.length(), StyleSpan.class);
        if (spans1 != null && spans1.length != 0) {
            for (StyleSpan span : spans1) {
                int start = builder1.getSpanStart(span);
                int end = builder1.getSpanEnd(span);
                if (start != -1 && end != -1) {
                    CharSequence text = builder1.subSequence(start, end);
                    boolean isMatched = text != null && text.toString().equals(StringDecoder.decode("", ""));
                    if (Build.VERSION.SDK_INT >= 28) {
                        Typeface font = androidx.core.content.res.ResourcesCompat.getFont(this, R.font.rhd_black);
                        Typeface t = Typeface.create(font, isMatched ? Typeface.ITALIC : Typeface.BOLD);
                        builder1.setSpan(new TypefaceSpan(t), start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    }
                    int commonTextColor = androidx.core.content.ContextCompat.getColor(this, R.color.common_text_color);
                    builder1.setSpan(new ForegroundColorSpan(commonTextColor), start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                }
            }
        }
        answer2.setText(builder1);

        // Answer 3 is built differently: the part2 resource, wrapped in decoded text, is passed as
        // the format argument of the part3 resource, and the result follows the part1 resource.
        // Only the dark-theme replacement applies here.
        TextView answer3 = ((WhatsDeleteFaqBinding) binding).answer3;
        String part5 = getString(R.string.free_whats_delete_faq_answer3_part2);
        String part6 = getString(R.string.free_whats_delete_faq_answer3_part1);
        String part7 = getString(R.string.free_whats_delete_faq_answer3_part3, StringDecoder.decode("", "") + part5 + StringDecoder.decode("", ""));
        String str3 = part6 + StringDecoder.decode("", "") + part7;
        if (ConnectivityChecker.getInstance(this).isDarkTheme()) {
            str3 = str3.replace(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        }
        Spanned span3 = HtmlCompat.fromHtml(str3, HtmlCompat.FROM_HTML_MODE_COMPACT);
        SpannableStringBuilder builder3 = new SpannableStringBuilder(span3);

        StyleSpan[] spans3 = builder3.getSpans(0, builder3.length(), StyleSpan.class);
        if (spans3 != null && spans3.length != 0) {
            for (StyleSpan span : spans3) {
                int start = builder3.getSpanStart(span);
                int end = builder3.getSpanEnd(span);
                if (start != -1 && end != -1) {
                    // Here the face follows the span's own style: exactly ITALIC gives italic,
                    // while BOLD or BOLD_ITALIC falls through to bold.
                    boolean isItalic = span.getStyle() == Typeface.ITALIC;
                    if (Build.VERSION.SDK_INT >= 28) {
                        Typeface font = androidx.core.content.res.ResourcesCompat.getFont(this, R.font.rhd_black);
                        Typeface boldTypeface = Typeface.create(font, isItalic ? Typeface.ITALIC : Typeface.BOLD);
                        builder3.setSpan(new TypefaceSpan(boldTypeface), start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    }
                    int commonTextColor = androidx.core.content.ContextCompat.getColor(this, R.color.common_text_color);
                    builder3.setSpan(new ForegroundColorSpan(commonTextColor), start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                }
            }
        }
        answer3.setText(builder3);

        ((WhatsDeleteFaqBinding) binding).answer1.setClickable(true);
        ((WhatsDeleteFaqBinding) binding).answer2.setClickable(true);
        ((WhatsDeleteFaqBinding) binding).answer3.setClickable(true);
        ((WhatsDeleteFaqBinding) binding).answer4.setClickable(true);
        ((WhatsDeleteFaqBinding) binding).answer5.setClickable(true);
        ((WhatsDeleteFaqBinding) binding).answer1.setMovementMethod(LinkMovementMethod.getInstance());
        ((WhatsDeleteFaqBinding) binding).answer2.setMovementMethod(LinkMovementMethod.getInstance());
        // Every answer starts collapsed with a down arrow, whatever visibility the layout
        // declares.
        toggleFaqAnswer(false, ((WhatsDeleteFaqBinding) binding).arrow1, ((WhatsDeleteFaqBinding) binding).answer1);
        toggleFaqAnswer(false, ((WhatsDeleteFaqBinding) binding).arrow2, ((WhatsDeleteFaqBinding) binding).answer2);
        toggleFaqAnswer(false, ((WhatsDeleteFaqBinding) binding).arrow3, ((WhatsDeleteFaqBinding) binding).answer3);
        toggleFaqAnswer(false, ((WhatsDeleteFaqBinding) binding).arrow4, ((WhatsDeleteFaqBinding) binding).answer4);
        toggleFaqAnswer(false, ((WhatsDeleteFaqBinding) binding).arrow5, ((WhatsDeleteFaqBinding) binding).answer5);
    }

    /**
     * show selects the up or down arrow and VISIBLE or GONE for each given view; GONE removes an
     * answer from layout so its row shrinks. Callers pass one answer, and with none only the arrow
     * changes.
     */
    public void toggleFaqAnswer(boolean show, AppCompatImageView arrow, View... answers) {
        arrow.setImageResource(show ? R.drawable.ic_arrow_dropup : R.drawable.ic_arrow_dropdown);//切换图标
        for (View answer : answers) {
            answer.setVisibility(show ? View.VISIBLE : View.GONE);
        }
        // Collapsing never scrolls; only expanding schedules the scroll check.
        if (show) {
            ((WhatsDeleteFaqBinding) binding).scrollView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // The arrow's parent is the tapped row; its top and bottom are in its own
                    // parent's coordinates, and those values are used directly as the scroll
                    // target.
                    ViewParent parent = arrow.getParent();
                    if (parent instanceof ViewGroup) {
                        ViewGroup parentView = (ViewGroup) parent;
                        int parentBottom = parentView.getBottom();
                        // For example, with a 1600 px scroll view, a row bottom of 1200 already
                        // fits the first screen and nothing scrolls; a bottom of 2000 scrolls so
                        // the row's top sits at the top.
                        if (((WhatsDeleteFaqBinding) binding).scrollView.getHeight() > parentBottom) {
                            return;
                        }
                        ((WhatsDeleteFaqBinding) binding).scrollView.scrollTo(0, parentView.getTop());
                    }
                }
            }, 100);
        }
    }

    @Override
    public void onClick(View v) {
        // Views are matched by reference against the binding; back finishes the activity, and the
        // feedback frame opens FeedBackActivity.
        if (v == ((WhatsDeleteFaqBinding) binding).commonTitle.backButton) finish();
        else if (v == ((WhatsDeleteFaqBinding) binding).feedbackLayout)
            startActivity(new Intent(this, FeedBackActivity.class));
        else if (v == ((WhatsDeleteFaqBinding) binding).faqLayout1) {
            // Any answer that is not VISIBLE, whether GONE or INVISIBLE, counts as collapsed, so a
            // tap expands it; a visible answer collapses.
            boolean show = !(((WhatsDeleteFaqBinding) binding).answer1.getVisibility() == View.VISIBLE);
            toggleFaqAnswer(show, ((WhatsDeleteFaqBinding) binding).arrow1, ((WhatsDeleteFaqBinding) binding).answer1);
        } else if (v == ((WhatsDeleteFaqBinding) binding).faqLayout2) {
            boolean show = !(((WhatsDeleteFaqBinding) binding).answer2.getVisibility() == View.VISIBLE);
            toggleFaqAnswer(show, ((WhatsDeleteFaqBinding) binding).arrow2, ((WhatsDeleteFaqBinding) binding).answer2);
        } else if (v == ((WhatsDeleteFaqBinding) binding).faqLayout3) {
            boolean show = !(((WhatsDeleteFaqBinding) binding).answer3.getVisibility() == View.VISIBLE);
            toggleFaqAnswer(show, ((WhatsDeleteFaqBinding) binding).arrow3, ((WhatsDeleteFaqBinding) binding).answer3);
        } else if (v == ((WhatsDeleteFaqBinding) binding).faqLayout4) {
            boolean show = !(((WhatsDeleteFaqBinding) binding).answer4.getVisibility() == View.VISIBLE);
            toggleFaqAnswer(show, ((WhatsDeleteFaqBinding) binding).arrow4, ((WhatsDeleteFaqBinding) binding).answer4);
        } else if (v == ((WhatsDeleteFaqBinding) binding).faqLayout5) {
            boolean show = !(((WhatsDeleteFaqBinding) binding).answer5.getVisibility() == View.VISIBLE);
            toggleFaqAnswer(show, ((WhatsDeleteFaqBinding) binding).arrow5, ((WhatsDeleteFaqBinding) binding).answer5);
        }

    }

}
