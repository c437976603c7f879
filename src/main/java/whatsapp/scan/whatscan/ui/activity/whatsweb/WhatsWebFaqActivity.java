/*
 * Shows three collapsible FAQ sections, each a clickable header with an arrow and two answer
 * texts, plus a back button and a feedback entry. createBinding checks that each view the layout
 * must contain exists. initViews fills some answers from format strings, with their key terms
 * bolded and colored by highlightKeywords, and then collapses every section. onClick toggles a
 * section by reading whether its first answer is visible and passing the opposite to
 * toggleSection, which sets the arrow and both answers' visibility together.
 */
package whatsapp.scan.whatscan.ui.activity.whatsweb;

import views.ViewUtils;

import strings.StringDecoder;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import java.util.ArrayList;

import app.base.BaseBindingActivity;
import databinding.ActivityWhatsWebFaqBinding;
import app.ui.binding.HeaderBinding;

import whatsapp.scan.whatscan.ui.activity.FeedBackActivity;
import whatsapp.web.whatscan.whatsweb.qrscan.R;

/**
 * FAQ页面
 */
public class WhatsWebFaqActivity extends BaseBindingActivity<ActivityWhatsWebFaqBinding> implements View.OnClickListener {

    @Override
    public ActivityWhatsWebFaqBinding createBinding(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.activity_whats_web_faq, null, false);
        int missingId = R.id.cl_faq_1;
        ConstraintLayout clFaq1 = (ConstraintLayout) ViewUtils.findChildViewById(view, R.id.cl_faq_1);
        if (clFaq1 != null) {
            missingId = R.id.cl_faq_2;
            ConstraintLayout clFaq2 = (ConstraintLayout) ViewUtils.findChildViewById(view, R.id.cl_faq_2);
            if (clFaq2 != null) {
                missingId = R.id.cl_faq_3;
                ConstraintLayout clFaq3 = (ConstraintLayout) ViewUtils.findChildViewById(view, R.id.cl_faq_3);
                if (clFaq3 != null) {
                    missingId = R.id.common_title;
                    View commonTitle = ViewUtils.findChildViewById(view, R.id.common_title);
                    if (commonTitle != null) {
                        // The title is an included layout, bound as a HeaderBinding that supplies
                        // the title text and back button used in initViews.
                        HeaderBinding header = HeaderBinding.bind(commonTitle);
                        missingId = R.id.fl_feedback;
                        FrameLayout flFeedback = (FrameLayout) ViewUtils.findChildViewById(view, R.id.fl_feedback);
                        if (flFeedback != null) {
                            missingId = R.id.iv_arrow_faq_1;
                            AppCompatImageView ivArrowFaq1 = (AppCompatImageView) ViewUtils.findChildViewById(view, R.id.iv_arrow_faq_1);
                            if (ivArrowFaq1 != null) {
                                missingId = R.id.iv_arrow_faq_2;
                                AppCompatImageView ivArrowFaq2 = (AppCompatImageView) ViewUtils.findChildViewById(view, R.id.iv_arrow_faq_2);
                                if (ivArrowFaq2 != null) {
                                    missingId = R.id.iv_arrow_faq_3;
                                    AppCompatImageView ivArrowFaq3 = (AppCompatImageView) ViewUtils.findChildViewById(view, R.id.iv_arrow_faq_3);
                                    if (ivArrowFaq3 != null) {
                                        missingId = R.id.tv_amb_content_1;
                                        AppCompatTextView tvAmbContent1 = (AppCompatTextView) ViewUtils.findChildViewById(view, R.id.tv_amb_content_1);
                                        if (tvAmbContent1 != null) {
                                            missingId = R.id.tv_amb_content_2;
                                            AppCompatTextView tvAmbContent2 = (AppCompatTextView) ViewUtils.findChildViewById(view, R.id.tv_amb_content_2);
                                            if (tvAmbContent2 != null) {
                                                missingId = R.id.tv_faq_title_1;
                                                AppCompatTextView tvFaqTitle1 = (AppCompatTextView) ViewUtils.findChildViewById(view, R.id.tv_faq_title_1);
                                                if (tvFaqTitle1 != null) {
                                                    missingId = R.id.tv_faq_title_2;
                                                    AppCompatTextView tvFaqTitle2 = (AppCompatTextView) ViewUtils.findChildViewById(view, R.id.tv_faq_title_2);
                                                    if (tvFaqTitle2 != null) {
                                                        missingId = R.id.tv_faq_title_3;
                                                        AppCompatTextView tvFaqTitle3 = (AppCompatTextView) ViewUtils.findChildViewById(view, R.id.tv_faq_title_3);
                                                        if (tvFaqTitle3 != null) {
                                                            missingId = R.id.tv_flp_content_1;
                                                            AppCompatTextView tvFlpContent1 = (AppCompatTextView) ViewUtils.findChildViewById(view, R.id.tv_flp_content_1);
                                                            if (tvFlpContent1 != null) {
                                                                missingId = R.id.tv_flp_content_2;
                                                                AppCompatTextView tvFlpContent2 = (AppCompatTextView) ViewUtils.findChildViewById(view, R.id.tv_flp_content_2);
                                                                if (tvFlpContent2 != null) {
                                                                    missingId = R.id.tv_lu_content_1;
                                                                    AppCompatTextView tvLuContent1 = (AppCompatTextView) ViewUtils.findChildViewById(view, R.id.tv_lu_content_1);
                                                                    if (tvLuContent1 != null) {
                                                                        missingId = R.id.tv_lu_content_2;
                                                                        AppCompatTextView tvLuContent2 = (AppCompatTextView) ViewUtils.findChildViewById(view, R.id.tv_lu_content_2);
                                                                        if (tvLuContent2 != null) {
                                                                            // The root view is cast to LinearLayoutCompat, and
                                                                            // the argument order must follow the binding's
                                                                            // constructor so each title, arrow and answer lands
                                                                            // in its own field.
                                                                            return new ActivityWhatsWebFaqBinding((LinearLayoutCompat) view,
                                                                                    clFaq1, clFaq2, clFaq3, header, flFeedback,
                                                                                    ivArrowFaq1, ivArrowFaq2, ivArrowFaq3, tvAmbContent1, tvAmbContent2,
                                                                                    tvFaqTitle1, tvFaqTitle2, tvFaqTitle3, tvFlpContent1, tvFlpContent2,
                                                                                    tvLuContent1, tvLuContent2);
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
                            }
                        }
                    }
                }
            }
        }
        // Reached only after some lookup returned null, with missingId naming that view.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException(StringDecoder.decode("", "").concat(resourceName));
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        // The shared header gets the FAQ title, and its back button closes the screen through
        // onClick; each clickable view uses this activity as its listener.
        binding.header.titleText.setText(R.string.faq);
        binding.header.backButton.setOnClickListener(this);
        binding.feedbackLayout.setOnClickListener(this);

        binding.faqOneLayout.setOnClickListener(this);
        binding.faqTwoLayout.setOnClickListener(this);
        binding.faqThreeLayout.setOnClickListener(this);

        // In section one, the web mode name is inserted into the answer text and then highlighted;
        // the key must be the same string so indexOf finds it in the formatted text.
        String m1_1 = getString(R.string.faq_web_mode_answer, getString(R.string.web_mode));
        ArrayList<String> list1 = new ArrayList<>();
        list1.add(getString(R.string.web_mode));
        binding.ambContent1.setText(highlightKeywords(m1_1, list1));

        // The app-mode answer carries two inserted terms, and both are highlighted; each key marks
        // only its first occurrence.
        String m2_1 = getString(R.string.faq_app_mode_answer, getString(R.string.app_mode), getString(R.string.web_mode));
        ArrayList<String> list2 = new ArrayList<>();
        list2.add(getString(R.string.app_mode));
        list2.add(getString(R.string.web_mode));
        binding.ambContent2.setText(highlightKeywords(m2_1, list2));

        // The loading-failed label is lowercased and every occurrence of a decoded fragment is
        // removed; that exact result is both inserted and used as the key, so the key matches the
        // text.
        String status = getString(R.string.loading_failed).toLowerCase().replace(StringDecoder.decode("", ""), "");
        String m1_2 = getString(R.string.faq_loading_failed, status);
        ArrayList<String> list3 = new ArrayList<>();
        list3.add(status);
        binding.flpContent1.setText(highlightKeywords(m1_2, list3));

        // In section three, the clear-web-data label is inserted into the answer and highlighted.
        String trash = getString(R.string.clear_web_data);
        String m3_1 = getString(R.string.faq_clear_data, trash);
        ArrayList<String> list4 = new ArrayList<>();
        list4.add(trash);
        binding.luContent1.setText(highlightKeywords(m3_1, list4));

        // Every section starts collapsed with a down arrow, whatever visibility the layout
        // declares.
        toggleSection(false, binding.arrowOne, binding.ambContent1, binding.ambContent2);
        toggleSection(false, binding.arrowTwo, binding.flpContent1, binding.flpContent2);
        toggleSection(false, binding.arrowThree, binding.luContent1, binding.luContent2);
    }

    /**
     * Builds a spannable copy of faq and gives each non-empty key bold style and the common text
     * color over its first occurrence. For example, with faq "Tap Web mode now" and key "Web
     * mode", indexOf gives 4 and both spans cover 4 to 12. An empty list returns the plain text.
     */
    public final SpannableStringBuilder highlightKeywords(String faq, ArrayList<String> list) {
        SpannableStringBuilder builder = new SpannableStringBuilder(faq);
        if (list.size() == 0) {
            return builder;
        }

        for (String key : list) {
            if (TextUtils.isEmpty(key)) {
                continue;
            }

            int start = faq.indexOf(key);
            // SPAN_INCLUSIVE_EXCLUSIVE extends the span to text inserted at its start but not at
            // its end.
            builder.setSpan(new StyleSpan(Typeface.BOLD), start, start + key.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

            // The color is resolved for each key against this activity's theme.
            int color = androidx.core.content.ContextCompat.getColor(this, R.color.common_text_color);
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(color);
            builder.setSpan(colorSpan, start, start + key.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }

        return builder;
    }

    /**
     * Sets the arrow up when visible and down otherwise, and shows each passed view or sets it
     * GONE so it takes no space; an empty views array changes only the arrow.
     */
    public void toggleSection(boolean visible, AppCompatImageView ivArrow, View... views) {
        ivArrow.setImageResource(visible ? R.drawable.ic_arrow_dropup : R.drawable.ic_arrow_dropdown);
        for (View view : views) {
            view.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        // Each section header flips its state based on the first answer's visibility, and the
        // second answer is set along with it, so the two stay in step.
        if (v == binding.header.backButton) {
            finish();
        } else if (v == binding.feedbackLayout) {
            // Feedback opens FeedBackActivity on top, and this screen stays in the back stack.
            Intent intent = new Intent(this, FeedBackActivity.class);
            startActivity(intent);
        } else if (v == binding.faqOneLayout) {
            boolean isVisible = binding.ambContent1.getVisibility() == View.VISIBLE;
            toggleSection(!isVisible, binding.arrowOne, binding.ambContent1, binding.ambContent2);
        } else if (v == binding.faqTwoLayout) {
            boolean isVisible = binding.flpContent1.getVisibility() == View.VISIBLE;
            toggleSection(!isVisible, binding.arrowTwo, binding.flpContent1, binding.flpContent2);
        } else if (v == binding.faqThreeLayout) {
            boolean isVisible = binding.luContent1.getVisibility() == View.VISIBLE;
            toggleSection(!isVisible, binding.arrowThree, binding.luContent1, binding.luContent2);
        }
    }
}
