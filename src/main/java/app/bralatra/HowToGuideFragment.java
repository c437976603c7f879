/*
 * Shows the how-to text for the scan screen and, when guideShown is set, a one-time guide overlay
 * pointing at the scan icon of the host activity. initViews fills four labels from formatted
 * string resources, styling two of them through buildLabel, and places an ad when AdConfig enables
 * ads. guideHandler drives the overlay: onResume posts message 8, and the handler shows the guide
 * once the icon is laid out and visible or reposts itself every 500 ms. guideShown is restored
 * from saved state, saved again in onSaveInstanceState and cleared once the guide appears.
 */
package app.bralatra;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.DynamicDrawableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.text.style.StyleSpan;
import android.text.style.TypefaceSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.viewbinding.ViewBinding;

import vf.AdConfig;
import app.base.BaseBindingFragment;
import strings.StringDecoder;
import app.ui.binding.ConstraintListBinding;
import app.ui.binding.ContainerFrameBinding;
import app.ui.binding.IconCardBinding;
import views.ViewUtils;

import com.binioter.guideview.GuideBuilder;

import whatsapp.scan.whatscan.ui.activity.whatsweb.WhatsBralaTraActivity;
import whatsapp.web.whatscan.whatsweb.qrscan.R;

public class HowToGuideFragment extends BaseBindingFragment
        implements View.OnClickListener {

    public static final int SAVED_STATE_INDEX = 0;

    public com.binioter.guideview.c_2 guideView;

    /**
     * Set only from saved state in initViews and reset to false by the handler after the guide is
     * shown, after which the next message yields -1 and polling stops.
     */
    public boolean guideShown = false;

    /**
     * Bound to the main looper, so each message runs on the UI thread, where view sizes can be
     * read and the overlay attached.
     */
    public final Handler guideHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 8) {
                HowToGuideFragment fragment = HowToGuideFragment.this;
                // -1: nothing to show, 0: anchor not ready yet, 1: guide shown
                int result;
                if (!fragment.guideShown) {
                    result = -1;
                } else {
                    FragmentActivity activity = fragment.getActivity();
                    // The host must be this activity type with a non-null frame binding and inner
                    // icon binding; any gap yields 0 because the layout may just not be ready yet.
                    if (activity instanceof WhatsBralaTraActivity) {
                        ContainerFrameBinding frameBinding =
                                (ContainerFrameBinding) ((WhatsBralaTraActivity) activity).binding;
                        if (frameBinding != null) {
                            IconCardBinding addBinding = frameBinding.innerBinding;
                            if (addBinding != null) {
                                ImageView scanAdd = addBinding.icon;
                                // Measured and laid-out sizes must both be nonzero and the icon
                                // must be VISIBLE; before layout finishes, getWidth and getHeight
                                // still return 0, so the guide would have an empty anchor.
                                if (scanAdd.getMeasuredWidth() != 0
                                        && scanAdd.getMeasuredHeight() != 0
                                        && scanAdd.getWidth() != 0
                                        && scanAdd.getHeight() != 0
                                        && scanAdd.getVisibility() != View.GONE
                                        && scanAdd.getVisibility() != View.INVISIBLE) {
                                    // The builder receives the icon, the values 150, false and 1,
                                    // a GuideStepListener bound to the same icon, and a
                                    // GuideContentProvider, in that order.
                                    GuideBuilder builder = new GuideBuilder();
                                    builder.h(scanAdd);
                                    builder.c(150);
                                    builder.d(false);
                                    builder.g(new GuideStepListener(fragment, scanAdd));
                                    builder.e(1);
                                    builder.a(new GuideContentProvider());
                                    com.binioter.guideview.c_2 concatView = fragment.guideView;
                                    // An earlier guide view stays in guideView; when its b()
                                    // returns true, its a() is called before the field is replaced
                                    // by the newly built one.
                                    if (concatView != null && concatView.b()) {
                                        fragment.guideView.a();
                                    }
                                    (fragment.guideView = builder.b()).d(fragment.getActivity());
                                    fragment.guideShown = false;
                                    result = 1;
                                } else {
                                    result = 0;
                                }
                            } else {
                                result = 0;
                            }
                        } else {
                            result = 0;
                        }
                    } else {
                        result = 0;
                    }
                }
                // Only result 0 reposts, so -1 and 1 both end the loop and at most one message
                // waits per resume. For example, if the icon lays out 1.2 s after resume, the
                // checks at 0, 0.5 and 1.0 s fail and the guide appears at 1.5 s.
                if (result == 0) {
                    sendEmptyMessageDelayed(8, 500L);
                }
            }
        }
    };

    @Override
    public ViewBinding createBinding(LayoutInflater inflater) {
        // Required children are looked up one by one, with missingId set to the id under test, so
        // the exception names the first missing view; all eight must exist before the
        // ConstraintListBinding is built around the root.
        View view = inflater.inflate(R.layout.fragment_layout_whats_web_howto_2, null, false);
        int missingId = R.id.ll_ad_root;
        LinearLayout adRoot = (LinearLayout) ViewUtils.findChildViewById(view, R.id.ll_ad_root);
        if (adRoot != null) {
            missingId = R.id.tv_content_1;
            TextView content1 = (TextView) ViewUtils.findChildViewById(view, R.id.tv_content_1);
            if (content1 != null) {
                missingId = R.id.tv_content_2;
                TextView content2 = (TextView) ViewUtils.findChildViewById(view, R.id.tv_content_2);
                if (content2 != null) {
                    missingId = R.id.tv_content2_title;
                    TextView content2Title = (TextView) ViewUtils.findChildViewById(view, R.id.tv_content2_title);
                    if (content2Title != null) {
                        missingId = R.id.tv_content_title;
                        TextView contentTitle = (TextView) ViewUtils.findChildViewById(view, R.id.tv_content_title);
                        if (contentTitle != null) {
                            missingId = R.id.tv_label_1;
                            TextView label1 = (TextView) ViewUtils.findChildViewById(view, R.id.tv_label_1);
                            if (label1 != null) {
                                missingId = R.id.tv_label_2;
                                TextView label2 = (TextView) ViewUtils.findChildViewById(view, R.id.tv_label_2);
                                if (label2 != null) {
                                    missingId = R.id.tv_title;
                                    TextView title = (TextView) ViewUtils.findChildViewById(view, R.id.tv_title);
                                    if (title != null) {
                                        return new ConstraintListBinding((ConstraintLayout) view, adRoot, content1,
                                                content2, content2Title, contentTitle, label1, label2, title);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException(StringDecoder.decode("", "")
                .concat(resourceName));
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            guideShown = savedInstanceState.getBoolean(StringDecoder.decode("", ""), false);
        }

        String contentC = getString(R.string.whatsapp);
        // The format takes the step-one string and the app name string as its two arguments.
        String title2 = getString(R.string.how_to_use_scan, getString(R.string.step_one), contentC);

        // Remove the last two occurrences of the label marker
        String lastLabel = StringDecoder.decode("", "");
        StringBuilder builder = new StringBuilder(title2);
        int cIndex = builder.lastIndexOf(lastLabel);
        // The second search runs only after the first match is removed, so it finds the next
        // earlier occurrence; with three markers, only the first one stays.
        if (cIndex != -1) {
            builder.replace(cIndex, cIndex + lastLabel.length(), "");
            int cIndex2 = builder.lastIndexOf(lastLabel);
            if (cIndex2 != -1) {
                builder.replace(cIndex2, cIndex2 + lastLabel.length(), "");
            }
        }
        ((ConstraintListBinding) binding).labelThree.setText(builder);

        String tip = getString(R.string.how_to_use_title, getString(R.string.whatsapp));
        ((ConstraintListBinding) binding).labelFour.setText(tip);

        // Both labels use the same color resource, which buildLabel applies only to the app name
        // inside them.
        SpannableStringBuilder content1 = buildLabel(R.string.how_to_use_keep_online, R.color.common_text_color);
        ((ConstraintListBinding) binding).labelOne.setText(content1);

        SpannableStringBuilder content2 = buildLabel(R.string.how_to_use_log_out, R.color.common_text_color);
        ((ConstraintListBinding) binding).labelTwo.setText(content2);

        getActivity();
        // The ad goes into the binding's container only when AdConfig reports ads enabled;
        // otherwise the container is left as inflated.
        if (AdConfig.getInstance().isAdEnabled()) {
            StringDecoder.showAd(getActivity(), ((ConstraintListBinding) binding).container);
        }
    }

    /**
     * Builds a bullet label: the string resource is formatted with the app name, two spaces are
     * prefixed, the first space is drawn as a small circle drawable, and the first occurrence of
     * the app name is styled. textColor is a color resource id, not a color value.
     */
    public final SpannableStringBuilder buildLabel(int strId, int textColor) {
        String strTag = getString(R.string.whatsapp);
        String content = "  " + getResources().getString(strId, strTag);

        SpannableStringBuilder builder = new SpannableStringBuilder(content);
        Context context = getContext();
        Drawable mDrawable = androidx.core.content.ContextCompat.getDrawable(context, R.drawable.shape_web_how_to_use_circle_label);
        // The circle is drawn square, with both sides set by the cm_dp_6 dimension, because
        // ImageSpan uses the drawable's bounds.
        int iconSize = (int) getResources().getDimension(R.dimen.cm_dp_6);
        if (mDrawable != null) {
            mDrawable.setBounds(0, 0, iconSize, iconSize);
        }
        int sdkInt = Build.VERSION.SDK_INT;
        // DynamicDrawableSpan.ALIGN_CENTER exists only from API 29, so older versions use baseline
        // alignment.
        if (sdkInt >= 29) {
            builder.setSpan(new ImageSpan(mDrawable, DynamicDrawableSpan.ALIGN_CENTER),
                    0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        } else {
            builder.setSpan(new ImageSpan(mDrawable, DynamicDrawableSpan.ALIGN_BASELINE),
                    0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }

        // The offset is taken on the prefixed text, so it already counts the two leading spaces;
        // for a four-character name first found at index 7, the spans cover 7 to 11. If the name
        // is absent, only the icon is added.
        int start = content.indexOf(strTag);
        if (start != -1) {
            // The TypefaceSpan constructor that takes a Typeface needs API 28; below that the name
            // still gets bold style and color.
            if (sdkInt >= 28) {
                builder.setSpan(new TypefaceSpan(androidx.core.content.res.ResourcesCompat.getFont(getContext(), R.font.rhd_bold)),
                        start, start + strTag.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            }
            builder.setSpan(new StyleSpan(Typeface.BOLD),
                    start, start + strTag.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            builder.setSpan(new ForegroundColorSpan(androidx.core.content.ContextCompat.getColor(getContext(), textColor)),
                    start, start + strTag.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        return builder;
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onFirstVisible() {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping pending message 8 stops the retry loop from reaching into a destroyed view.
        guideHandler.removeMessages(8);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Clearing first keeps at most one message queued, so repeated resumes do not start
        // parallel polling loops.
        guideHandler.removeMessages(8);
        guideHandler.sendEmptyMessage(8);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Stored under the same decoded key that initViews reads back.
        outState.putBoolean(StringDecoder.decode("", ""), guideShown);
    }


}
