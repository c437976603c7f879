/*
 * Holds the views of a five-entry FAQ screen: a shared header binding, a scroll view, a feedback
 * area, and for each entry a ConstraintLayout, an arrow icon and an answer text. The same number
 * across faqLayoutN, arrowN and answerN belongs to one question. getRoot returns the top
 * LinearLayoutCompat, and the constructor only copies its arguments into final fields.
 */
package databinding;

import viewbinding.ViewBinder;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import app.ui.binding.HeaderBinding;

public final class WhatsDeleteFaqBinding implements ViewBinder {
    public final LinearLayoutCompat rootView;

    public final ConstraintLayout faqLayout1;

    public final ConstraintLayout faqLayout2;

    public final ConstraintLayout faqLayout3;

    public final ConstraintLayout faqLayout4;

    public final ConstraintLayout faqLayout5;

    /**
     * commonTitle is a nested binding rather than a view, so the header's views are reached
     * through that object.
     */
    public final HeaderBinding commonTitle;

    public final FrameLayout feedbackLayout;

    public final AppCompatImageView arrow1;

    public final AppCompatImageView arrow2;

    public final AppCompatImageView arrow3;

    public final AppCompatImageView arrow4;

    public final AppCompatImageView arrow5;

    public final NestedScrollView scrollView;

    public final AppCompatTextView answer1;

    public final AppCompatTextView answer2;

    public final AppCompatTextView answer3;

    public final AppCompatTextView answer4;

    public final AppCompatTextView answer5;

    /**
     * Arguments follow a fixed order: layouts, header, feedback area, arrows, scroll view,
     * answers, then titles. Same-typed arguments compile in any order, so callers must keep this
     * one.
     */
    public WhatsDeleteFaqBinding(LinearLayoutCompat rootView, ConstraintLayout faqLayout1, ConstraintLayout faqLayout2, ConstraintLayout faqLayout3, ConstraintLayout faqLayout4, ConstraintLayout faqLayout5, HeaderBinding commonTitle, FrameLayout feedbackLayout, AppCompatImageView arrow1, AppCompatImageView arrow2, AppCompatImageView arrow3, AppCompatImageView arrow4, AppCompatImageView arrow5, NestedScrollView scrollView, AppCompatTextView answer1, AppCompatTextView answer2, AppCompatTextView answer3, AppCompatTextView answer4, AppCompatTextView answer5, AppCompatTextView title1, AppCompatTextView title2, AppCompatTextView title3, AppCompatTextView title4, AppCompatTextView title5) {
        this.rootView = rootView;
        this.faqLayout1 = faqLayout1;
        this.faqLayout2 = faqLayout2;
        this.faqLayout3 = faqLayout3;
        this.faqLayout4 = faqLayout4;
        this.faqLayout5 = faqLayout5;
        this.commonTitle = commonTitle;
        this.feedbackLayout = feedbackLayout;
        this.arrow1 = arrow1;
        this.arrow2 = arrow2;
        this.arrow3 = arrow3;
        this.arrow4 = arrow4;
        this.arrow5 = arrow5;
        this.scrollView = scrollView;
        this.answer1 = answer1;
        this.answer2 = answer2;
        this.answer3 = answer3;
        this.answer4 = answer4;
        this.answer5 = answer5;
    }

    @Override
    public View getRoot() {
        return this.rootView;
    }
}
