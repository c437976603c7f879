/*
 * Runs a two-step usage guide inside a dialog fragment. inflateBinding builds the
 * DialogBralaTraUseBinding. setupViews makes the dialog cancelable, wires the next button, draws
 * the current step and starts the arrow animation. showCurrentStep renders whatever step holds.
 * Step 1 fills a ViewPager2 with two pages tied to the TabLayout. Step 2 freezes the dialog
 * height, hides step 1 and inflates a content page with styled instructions and a feedback link.
 * Each tap on next increments step and either redraws or, past step 2, dismisses the dialog.
 */
package app.dialog;

import viewbinding.ViewBinder;

import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.DynamicDrawableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.text.style.StyleSpan;
import android.text.style.TypefaceSpan;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewpager2.widget.ViewPager2;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import java.util.ArrayList;

import app.adapter.ListFragmentPagerAdapter;
import app.click.ClickHandler;
import strings.StringDecoder;
import app.feedback.ActionClickListener;
import app.tabs.TabConfigStrategy;
import app.task.PagerRunnable;
import formatting.ErrorFormatter;
import network.ConnectivityChecker;
import app.ui.EventAdapter;
import app.ui.binding.DialogBralaTraUseBinding;
import app.ui.binding.GuideBralaTraUse3Binding;
import app.ui.binding.TabAndroidBinding;
import app.ui.binding.TabIosBinding;
import app.ui2.ViewActionRunner;
import views.ViewUtils;
import app.web.ThemeStyle;

import whatsapp.scan.whatscan.util.AnalyticsHelper;
import whatsapp.web.whatscan.whatsweb.qrscan.R;

public class HowToUseDialog extends BaseDialogFragment implements View.OnClickListener {

    /**
     * showCurrentStep has no branch for 0, so this value draws nothing.
     */
    public static final int STEP_NONE = 0;

    /**
     * The current step: 1 shows the tab pager and 2 the content page. onClick increments it, and
     * any value above 2 ends the dialog.
     */
    public int step = 1;
    public ViewBinder binding2 = null;

    /**
     * Holds the PagerRunnable built over the step 1 tab adapter each time step 1 is drawn.
     */
    public Runnable autoAdvance;

    /**
     * Builds styled text from stringId formatted with colorText. The first character becomes a
     * small circle image, and the first occurrence of colorText is made bold and colored with
     * highlightColorId. For example, if the formatted string is "Open X" with colorText "X",
     * norText is "  Open X", the image covers index 0 and the highlight spans index 7 to 8.
     */
    public static SpannableStringBuilder buildHighlightedText(HowToUseDialog fragment, int stringId, int highlightColorId) {
        String colorText = fragment.context.getString(R.string.whatsapp);
        // Two leading spaces: the first is covered by the image span over indices 0 to 1, and the
        // second keeps the image apart from the text.
        String norText = new StringBuilder("  ")
                .append(fragment.context.getString(stringId, colorText)).toString();
        SpannableStringBuilder norSpan = new SpannableStringBuilder(norText);
        Drawable circleDrawable = androidx.core.content.ContextCompat.getDrawable(
                fragment.context, R.drawable.shape_web_how_to_use_circle_label);
        // getDimension returns pixels as a float; it is truncated to int and used for both width
        // and height of the circle.
        int dpSize = (int) fragment.context.getResources().getDimension(R.dimen.cm_dp_6);
        // A null drawable only skips setBounds; the same reference is still handed to ImageSpan
        // below.
        if (circleDrawable != null) {
            circleDrawable.setBounds(0, 0, dpSize, dpSize);
        }
        // DynamicDrawableSpan.ALIGN_CENTER exists only from API 29 (Q), so older versions align
        // the circle to the baseline instead.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            norSpan.setSpan(new ImageSpan(circleDrawable, DynamicDrawableSpan.ALIGN_BASELINE), 0, 1,
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        } else {
            norSpan.setSpan(new ImageSpan(circleDrawable, DynamicDrawableSpan.ALIGN_CENTER), 0, 1,
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        // Only the first occurrence of colorText is found. If it is missing, no highlight is added
        // and only the circle remains.
        int startIndex = norText.indexOf(colorText);
        if (startIndex != -1) {
            // TypefaceSpan with a Typeface argument requires API 28 (P), so earlier versions get
            // the bold style without the custom font.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                norSpan.setSpan(new TypefaceSpan(androidx.core.content.res.ResourcesCompat.getFont(
                        fragment.context, R.font.rhd_bold)), startIndex,
                        startIndex + colorText.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            }
            // The bold style is applied on every version, on top of the custom font where that is
            // available.
            norSpan.setSpan(new StyleSpan(Typeface.BOLD), startIndex,
                    startIndex + colorText.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            // The color span goes through ErrorFormatter.applySpan with the same start index and
            // span flag as the other highlight spans.
            ErrorFormatter.applySpan(colorText, startIndex, norSpan,
                    new ForegroundColorSpan(androidx.core.content.ContextCompat.getColor(fragment.context, highlightColorId)),
                    startIndex, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        return norSpan;
    }

    @Override
    public ViewBinder inflateBinding(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.dialog_web_how_to_use, null, false);
        // id always holds the view being looked up, so a missing child is named in the exception
        // below. All eleven children plus the ConstraintLayout root are needed to build the
        // binding.
        int id = R.id.iv_arrow;
        LottieAnimationView arrowView = (LottieAnimationView) ViewUtils.findChildViewById(view, R.id.iv_arrow);
        if (arrowView != null) {
            id = R.id.iv_progress_1;
            ImageView progressFirst = (ImageView) ViewUtils.findChildViewById(view, R.id.iv_progress_1);
            if (progressFirst != null) {
                id = R.id.iv_progress_2;
                ImageView progressSecond = (ImageView) ViewUtils.findChildViewById(view, R.id.iv_progress_2);
                if (progressSecond != null) {
                    id = R.id.ll_dialog_root;
                    LinearLayoutCompat dialogRoot = (LinearLayoutCompat) ViewUtils.findChildViewById(view,
                            R.id.ll_dialog_root);
                    if (dialogRoot != null) {
                        id = R.id.ll_progress;
                        LinearLayoutCompat progressLayout = (LinearLayoutCompat) ViewUtils.findChildViewById(view,
                                R.id.ll_progress);
                        if (progressLayout != null) {
                            id = R.id.ll_step1;
                            LinearLayoutCompat stepLayout = (LinearLayoutCompat) ViewUtils.findChildViewById(view,
                                    R.id.ll_step1);
                            if (stepLayout != null) {
                                id = R.id.scroll_root;
                                NestedScrollView scrollRoot = (NestedScrollView) ViewUtils.findChildViewById(view,
                                        R.id.scroll_root);
                                if (scrollRoot != null) {
                                    id = R.id.tab_layout;
                                    TabLayout tabLayout = (TabLayout) ViewUtils.findChildViewById(view,
                                            R.id.tab_layout);
                                    if (tabLayout != null) {
                                        id = R.id.tv_next;
                                        TextView nextText = (TextView) ViewUtils.findChildViewById(view,
                                                R.id.tv_next);
                                        if (nextText != null) {
                                            id = R.id.tv_title;
                                            TextView titleText = (TextView) ViewUtils.findChildViewById(view,
                                                    R.id.tv_title);
                                            if (titleText != null) {
                                                id = R.id.view_pager;
                                                ViewPager2 pager = (ViewPager2) ViewUtils.findChildViewById(view,
                                                        R.id.view_pager);
                                                if (pager != null) {
                                                    return new DialogBralaTraUseBinding((ConstraintLayout) view,
                                                            arrowView, progressFirst, progressSecond, dialogRoot,
                                                            progressLayout, stepLayout, scrollRoot, tabLayout,
                                                            nextText, titleText, pager);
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
        // Reached only when a lookup returned null; id then holds the id of that missing view.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException(StringDecoder.decode("", "").concat(resourceName));
    }

    @Override
    public void setupViews() {

        // Made cancelable on the fragment and also on its Dialog. getDialog can return null before
        // the dialog exists, which is why it is checked.
        setCancelable(true);

        if (getDialog() != null) {
            getDialog().setCancelable(true);
        }

        ((DialogBralaTraUseBinding) binding).tvNext.setOnClickListener(this);

        // Drawn before the theme block. On first show step is 1, so this builds the tab pager.
        showCurrentStep();

        DialogBralaTraUseBinding viewBinding = (DialogBralaTraUseBinding) binding;
        // Both branches clear the root background, pick the light or dark card shape for
        // llDialogRoot, and then load the arrow Lottie animation from a decoded name and start it.
        if (ConnectivityChecker.getInstance(context).isDarkTheme()) {
            viewBinding.root.setBackgroundResource(R.color.transparent);
            viewBinding.llDialogRoot.setBackgroundResource(R.drawable.shape_how_to_use_dialog_bg_dark);
            viewBinding.arrowAnimation.setAnimation(StringDecoder.decode("", ""));
            viewBinding.arrowAnimation.playAnimation();
        } else {
            viewBinding.root.setBackgroundResource(R.color.transparent);
            viewBinding.llDialogRoot.setBackgroundResource(R.drawable.shape_how_to_use_dialog_bg);
            viewBinding.arrowAnimation.setAnimation(StringDecoder.decode("", ""));
            viewBinding.arrowAnimation.playAnimation();
        }
    }

    /**
     * Renders step 1 or step 2; any other value leaves the views as they are. Step 2 copies
     * llDialogRoot's current height, so it relies on step 1 having laid the dialog out first.
     */
    public final void showCurrentStep() {
        if (step == 1) {
            // Two parallel lists: page positions 0 and 1 for the adapter, and at the same
            // positions the inflated tab-header bindings that TabConfigStrategy puts into the
            // TabLayout.
            ArrayList<Integer> normalTabList = new ArrayList<>();
            ArrayList normalTabViewList = new ArrayList<>();
            normalTabList.add(0);
            normalTabViewList.add(TabAndroidBinding.inflate(getLayoutInflater()));
            normalTabList.add(1);
            normalTabViewList.add(TabIosBinding.inflate(getLayoutInflater()));
            // The adapter gets the page positions and an EventAdapter built with this fragment and
            // 19. A fresh adapter replaces any earlier one each time step 1 is drawn.
            ListFragmentPagerAdapter normalTabAdapter = new ListFragmentPagerAdapter(this, normalTabList, new EventAdapter(this, 19));
            autoAdvance = new PagerRunnable(this, normalTabAdapter, 4);
            ((DialogBralaTraUseBinding) binding).stepOneLayout.setVisibility(View.VISIBLE);
            ((DialogBralaTraUseBinding) binding).stepTwoContainer.setVisibility(View.GONE);
            ((DialogBralaTraUseBinding) binding).viewPager.setSaveEnabled(false);
            ((DialogBralaTraUseBinding) binding).viewPager.setAdapter(normalTabAdapter);
            ((DialogBralaTraUseBinding) binding).viewPager.setOffscreenPageLimit(2);
            // The mediator creates one tab per adapter page and takes the headers from
            // TabConfigStrategy. The two true flags are autoRefresh and smoothScroll.
            // GuidePageChangeCallback then receives page changes along with the same header list.
            new TabLayoutMediator(((DialogBralaTraUseBinding) binding).tabLayout,
                    ((DialogBralaTraUseBinding) binding).viewPager, true, true,
                    new TabConfigStrategy(normalTabViewList)).attach();
            ((DialogBralaTraUseBinding) binding).viewPager.registerOnPageChangeCallback(new GuidePageChangeCallback(this, normalTabViewList));
            // Applies theme colors with ivProgress1 drawn as the selected indicator.
            ThemeStyle.dispatchResult(context, (DialogBralaTraUseBinding) binding,
                    new GuideProgressStyler(this, ((DialogBralaTraUseBinding) binding).ivProgress1));
            ((DialogBralaTraUseBinding) binding).tvNext.setText(R.string.next);
            ((DialogBralaTraUseBinding) binding).tvTitle.setText(R.string.how_to_use);
            ((DialogBralaTraUseBinding) binding).arrowAnimation.setOnClickListener(new ClickHandler(this, 3));
            ((DialogBralaTraUseBinding) binding).llDialogRoot.post(new ViewActionRunner(this, 7));
        } else if (step == 2) {
            ((DialogBralaTraUseBinding) binding).llDialogRoot.getLayoutParams().height =
                    ((DialogBralaTraUseBinding) binding).llDialogRoot.getHeight();
            // llDialogRoot was just pinned to its measured step 1 height, so swapping in the step
            // 2 page does not change the dialog's size. The indicators now show ivProgress2 as
            // selected.
            ThemeStyle.dispatchResult(context, (DialogBralaTraUseBinding) binding,
                    new GuideProgressStyler(this, ((DialogBralaTraUseBinding) binding).ivProgress2));
            ((DialogBralaTraUseBinding) binding).stepOneLayout.setVisibility(View.GONE);
            ((DialogBralaTraUseBinding) binding).stepTwoContainer.setVisibility(View.VISIBLE);
            // Inflates the step 2 page and checks its eight children with the same id chain as
            // inflateBinding, naming the first missing one in the exception.
            View view = getLayoutInflater().inflate(R.layout.guide_web_how_to_use_3, null, false);
            int id = R.id.feedback_suggestion;
            LinearLayout feedbackLayout = (LinearLayout) ViewUtils.findChildViewById(view, R.id.feedback_suggestion);
            if (feedbackLayout != null) {
                id = R.id.tv_content_1;
                TextView contentFirstText = (TextView) ViewUtils.findChildViewById(view, R.id.tv_content_1);
                if (contentFirstText != null) {
                    id = R.id.tv_content_2;
                    TextView contentSecondText = (TextView) ViewUtils.findChildViewById(view, R.id.tv_content_2);
                    if (contentSecondText != null) {
                        id = R.id.tv_content2_title;
                        TextView contentSecondTitleText = (TextView) ViewUtils.findChildViewById(view,
                                R.id.tv_content2_title);
                        if (contentSecondTitleText != null) {
                            id = R.id.tv_content_title;
                            TextView contentTitleText = (TextView) ViewUtils.findChildViewById(view,
                                    R.id.tv_content_title);
                            if (contentTitleText != null) {
                                id = R.id.tv_feedback_suggestion;
                                TextView feedbackSuggestionText = (TextView) ViewUtils.findChildViewById(view,
                                        R.id.tv_feedback_suggestion);
                                if (feedbackSuggestionText != null) {
                                    id = R.id.tv_label_1;
                                    TextView labelFirstText = (TextView) ViewUtils.findChildViewById(view,
                                            R.id.tv_label_1);
                                    if (labelFirstText != null) {
                                        id = R.id.tv_label_2;
                                        TextView labelSecondText = (TextView) ViewUtils.findChildViewById(view,
                                                R.id.tv_label_2);
                                        if (labelSecondText != null) {
                                            GuideBralaTraUse3Binding tmViewHowToUse3Binding = new GuideBralaTraUse3Binding(
                                                    (ConstraintLayout) view, feedbackLayout, contentFirstText,
                                                    contentSecondText, contentSecondTitleText, contentTitleText,
                                                    feedbackSuggestionText, labelFirstText, labelSecondText);
                                            // If the container already holds views, it is pinned
                                            // to its current height and emptied, so it ends up
                                            // holding only the new page.
                                            if (((DialogBralaTraUseBinding) binding).stepTwoContainer.getChildCount() != 0) {
                                                ((DialogBralaTraUseBinding) binding).stepTwoContainer.getLayoutParams().height =
                                                        ((DialogBralaTraUseBinding) binding).stepTwoContainer.getHeight();
                                                ((DialogBralaTraUseBinding) binding).stepTwoContainer.removeAllViews();
                                            }
                                            ((DialogBralaTraUseBinding) binding).stepTwoContainer.addView(tmViewHowToUse3Binding.getRoot());
                                            ((DialogBralaTraUseBinding) binding).tvNext.setText(R.string.got_it);
                                            ((DialogBralaTraUseBinding) binding).tvTitle.setText(
                                                    context.getString(R.string.how_to_use_title, context.getString(R.string.whatsapp)));
                                            String str = context.getString(R.string.whatsapp);
                                            // Formats the instruction from the step label and the
                                            // same name string that appears in the title.
                                            String allInfoStr = context.getString(R.string.how_to_use_scan, context.getString(R.string.step_one), str);
                                            // The text after the last occurrence of this decoded
                                            // marker and after the one before it is spliced
                                            // together by deleting both markers. With one
                                            // occurrence only that one is removed; with three, the
                                            // first survives; with none the text is unchanged.
                                            String flagStr = StringDecoder.decode("", "");
                                            StringBuilder sb = new StringBuilder(allInfoStr);
                                            int foundIndex = sb.lastIndexOf(flagStr);
                                            if (foundIndex != -1) {
                                                sb.replace(foundIndex, foundIndex + flagStr.length(), "");
                                                foundIndex = sb.lastIndexOf(flagStr);
                                                if (foundIndex != -1) {
                                                    sb.replace(foundIndex, foundIndex + flagStr.length(), "");
                                                }
                                            }
                                            // The edited builder is set directly; it is a plain
                                            // StringBuilder, so it carries no spans.
                                            contentTitleText.setText(sb);
                                            // GuideContentStyler colors the new page's views for
                                            // the current theme, as GuideProgressStyler does for
                                            // the dialog itself.
                                            ThemeStyle.dispatchResult(context, tmViewHowToUse3Binding,
                                                    new GuideContentStyler(this, tmViewHowToUse3Binding));
                                            String contentFeedbackStr = context.getString(R.string.send_feedback);
                                            // Underlines the entire feedback label, from 0 to its
                                            // length. The click is handled by the surrounding
                                            // feedbackLayout, not by the text.
                                            SpannableStringBuilder suggestionStr = new SpannableStringBuilder(contentFeedbackStr);
                                            suggestionStr.setSpan(new UnderlineSpan(), 0, suggestionStr.length(),
                                                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                            feedbackSuggestionText.setText(suggestionStr);
                                            // Type 2 falls into the default branch of
                                            // ActionClickListener, which opens FeedBackActivity
                                            // using this dialog's context.
                                            feedbackLayout.setOnClickListener(new ActionClickListener(this, 2));
                                            // Logs an analytics event with a decoded name and
                                            // value every time the step 2 page is built.
                                            AnalyticsHelper.logEventWithValue(context, StringDecoder.decode("", ""),
                                                    StringDecoder.decode("", ""));
                                            // The success path returns here, so the exception
                                            // below fires only when a child of the step 2 page is
                                            // missing.
                                            return;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            String resourceName = view.getResources().getResourceName(id);
            throw new NullPointerException(StringDecoder.decode("", "").concat(resourceName));
        }
    }

    @Override
    public void onClick(View v) {
        // setupViews registers only tvNext with this listener, and the identity check ignores taps
        // from any other view.
        if (v == ((DialogBralaTraUseBinding) binding).tvNext) {
            // The increment happens before the comparison. From step 1 a tap moves to 2 and
            // redraws; from step 2 it becomes 3 and dismisses the dialog instead.
            if (++step > 2) {
                dismissSafely();
            } else {
                showCurrentStep();
            }
        }
    }

}
