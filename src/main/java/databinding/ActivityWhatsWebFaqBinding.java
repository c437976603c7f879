/*
 * Holds the views of the WhatsApp Web FAQ screen in final fields. These are a header binding, a
 * feedback area, three FAQ entries (each a ConstraintLayout with an arrow image) and six content
 * text views. getRoot returns the LinearLayoutCompat root.
 */
package databinding;

import viewbinding.ViewBinder;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.ui.binding.HeaderBinding;

public final class ActivityWhatsWebFaqBinding implements ViewBinder {
    public final LinearLayoutCompat rootView;

    public final HeaderBinding header;

    public final FrameLayout feedbackLayout;

    /**
     * faqOneLayout, faqTwoLayout and faqThreeLayout come from clFaq1, clFaq2 and clFaq3. The
     * arrows pair with them by number, from ivArrowFaq1 to ivArrowFaq3.
     */
    public final ConstraintLayout faqOneLayout;

    public final ConstraintLayout faqTwoLayout;

    public final ConstraintLayout faqThreeLayout;

    public final AppCompatImageView arrowOne;

    public final AppCompatImageView arrowTwo;

    public final AppCompatImageView arrowThree;

    /**
     * The content fields drop the tv prefix: tvAmbContent1 becomes ambContent1, and likewise for
     * the Flp and Lu pairs.
     */
    public final AppCompatTextView ambContent1;

    public final AppCompatTextView ambContent2;

    public final AppCompatTextView flpContent1;

    public final AppCompatTextView flpContent2;

    public final AppCompatTextView luContent1;

    public final AppCompatTextView luContent2;

    /**
     * Parameters come in layout order, not field order. Views of one type (ConstraintLayout,
     * AppCompatImageView, AppCompatTextView) can be swapped without a compile error, so match
     * arguments by name when calling.
     */
    public ActivityWhatsWebFaqBinding(LinearLayoutCompat rootView, ConstraintLayout clFaq1, ConstraintLayout clFaq2, ConstraintLayout clFaq3, HeaderBinding header, FrameLayout flFeedback, AppCompatImageView ivArrowFaq1, AppCompatImageView ivArrowFaq2, AppCompatImageView ivArrowFaq3, AppCompatTextView tvAmbContent1, AppCompatTextView tvAmbContent2, AppCompatTextView tvFaqTitle1, AppCompatTextView tvFaqTitle2, AppCompatTextView tvFaqTitle3, AppCompatTextView tvFlpContent1, AppCompatTextView tvFlpContent2, AppCompatTextView tvLuContent1, AppCompatTextView tvLuContent2) {
        this.rootView = rootView;
        this.header = header;
        this.feedbackLayout = flFeedback;
        this.faqOneLayout = clFaq1;
        this.faqTwoLayout = clFaq2;
        this.faqThreeLayout = clFaq3;
        this.arrowOne = ivArrowFaq1;
        this.arrowTwo = ivArrowFaq2;
        this.arrowThree = ivArrowFaq3;
        this.ambContent1 = tvAmbContent1;
        this.ambContent2 = tvAmbContent2;
        this.flpContent1 = tvFlpContent1;
        this.flpContent2 = tvFlpContent2;
        this.luContent1 = tvLuContent1;
        this.luContent2 = tvLuContent2;
    }

    @Override
    public View getRoot() {
        return this.rootView;
    }
}
