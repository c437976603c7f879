/*
 * Holds final references to the named views of a detail screen: a root and five further
 * ConstraintLayout sections, four icons, seven LinearLayoutCompat rows, two NestedScrollViews, two
 * SubView previews, a list container, eleven labels, a caption, four value texts and two dividers.
 * Code that fills the screen reads and changes these fields directly instead of searching the
 * hierarchy. getRoot returns the outer ConstraintLayout, never one of the inner sections.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import viewbinding.ViewBinder;
import whatsapp.scan.whatscan.view.SubView;

public final class DetailScreenBinding implements ViewBinder {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final ConstraintLayout header;

    @NonNull
    public final ConstraintLayout body;

    @NonNull
    public final ConstraintLayout footer;

    @NonNull
    public final ConstraintLayout toolbar;

    @NonNull
    public final ConstraintLayout banner;

    @NonNull
    public final AppCompatImageView iconBack;

    @NonNull
    public final AppCompatImageView iconShare;

    @NonNull
    public final AppCompatImageView iconEdit;

    @NonNull
    public final AppCompatImageView iconDelete;

    @NonNull
    public final LinearLayoutCompat rowTop;

    @NonNull
    public final LinearLayoutCompat rowMiddle;

    @NonNull
    public final LinearLayoutCompat rowBottom;

    @NonNull
    public final LinearLayoutCompat rowExtra;

    @NonNull
    public final LinearLayoutCompat rowInfo;

    @NonNull
    public final LinearLayoutCompat rowDetail;

    @NonNull
    public final LinearLayoutCompat rowNote;

    @NonNull
    public final NestedScrollView scrollMain;

    /**
     * titleMain sits between the two NestedScrollViews in argument order, so it is the only
     * AppCompatTextView outside the label and value runs.
     */
    @NonNull
    public final AppCompatTextView titleMain;

    @NonNull
    public final NestedScrollView scrollSecondary;

    @NonNull
    public final SubView previewFirst;

    @NonNull
    public final SubView previewSecond;

    /**
     * A plain LinearLayout, unlike the seven LinearLayoutCompat rows, so
     * LinearLayoutCompat-specific members are not available on it.
     */
    @NonNull
    public final LinearLayout listContainer;

    @NonNull
    public final AppCompatTextView labelOne;

    @NonNull
    public final AppCompatTextView labelTwo;

    @NonNull
    public final AppCompatTextView labelThree;

    @NonNull
    public final AppCompatTextView labelFour;

    @NonNull
    public final AppCompatTextView labelFive;

    @NonNull
    public final AppCompatTextView labelSix;

    @NonNull
    public final AppCompatTextView labelSeven;

    @NonNull
    public final AppCompatTextView labelEight;

    @NonNull
    public final AppCompatTextView labelNine;

    @NonNull
    public final AppCompatTextView labelTen;

    @NonNull
    public final AppCompatTextView labelEleven;

    /**
     * The only plain TextView field; because AppCompatTextView extends TextView, an
     * AppCompatTextView may be passed in this slot but a plain TextView cannot go into a label or
     * value slot.
     */
    @NonNull
    public final TextView caption;

    @NonNull
    public final AppCompatTextView valueOne;

    @NonNull
    public final AppCompatTextView valueTwo;

    @NonNull
    public final AppCompatTextView valueThree;

    @NonNull
    public final AppCompatTextView valueFour;

    /**
     * divider and dividerSecond are typed as plain View, so any View can be passed for them and
     * only View methods are usable without a cast.
     */
    @NonNull
    public final View divider;

    @NonNull
    public final View dividerSecond;

    /**
     * Forty-one arguments are bound strictly by position, with long runs of one type: six
     * ConstraintLayouts, seven LinearLayoutCompats and eleven label AppCompatTextViews in a row.
     * Shifting one argument inside a run still compiles but leaves every later field of that run
     * pointing at a neighbouring view, so keep the order identical to the field list.
     */
    public DetailScreenBinding(
            @NonNull ConstraintLayout root,
            @NonNull ConstraintLayout header,
            @NonNull ConstraintLayout body,
            @NonNull ConstraintLayout footer,
            @NonNull ConstraintLayout toolbar,
            @NonNull ConstraintLayout banner,
            @NonNull AppCompatImageView iconBack,
            @NonNull AppCompatImageView iconShare,
            @NonNull AppCompatImageView iconEdit,
            @NonNull AppCompatImageView iconDelete,
            @NonNull LinearLayoutCompat rowTop,
            @NonNull LinearLayoutCompat rowMiddle,
            @NonNull LinearLayoutCompat rowBottom,
            @NonNull LinearLayoutCompat rowExtra,
            @NonNull LinearLayoutCompat rowInfo,
            @NonNull LinearLayoutCompat rowDetail,
            @NonNull LinearLayoutCompat rowNote,
            @NonNull NestedScrollView scrollMain,
            @NonNull AppCompatTextView titleMain,
            @NonNull NestedScrollView scrollSecondary,
            @NonNull SubView previewFirst,
            @NonNull SubView previewSecond,
            @NonNull LinearLayout listContainer,
            @NonNull AppCompatTextView labelOne,
            @NonNull AppCompatTextView labelTwo,
            @NonNull AppCompatTextView labelThree,
            @NonNull AppCompatTextView labelFour,
            @NonNull AppCompatTextView labelFive,
            @NonNull AppCompatTextView labelSix,
            @NonNull AppCompatTextView labelSeven,
            @NonNull AppCompatTextView labelEight,
            @NonNull AppCompatTextView labelNine,
            @NonNull AppCompatTextView labelTen,
            @NonNull AppCompatTextView labelEleven,
            @NonNull TextView caption,
            @NonNull AppCompatTextView valueOne,
            @NonNull AppCompatTextView valueTwo,
            @NonNull AppCompatTextView valueThree,
            @NonNull AppCompatTextView valueFour,
            @NonNull View divider,
            @NonNull View dividerSecond) {
        this.root = root;
        this.header = header;
        this.body = body;
        this.footer = footer;
        this.toolbar = toolbar;
        this.banner = banner;
        this.iconBack = iconBack;
        this.iconShare = iconShare;
        this.iconEdit = iconEdit;
        this.iconDelete = iconDelete;
        this.rowTop = rowTop;
        this.rowMiddle = rowMiddle;
        this.rowBottom = rowBottom;
        this.rowExtra = rowExtra;
        this.rowInfo = rowInfo;
        this.rowDetail = rowDetail;
        this.rowNote = rowNote;
        this.scrollMain = scrollMain;
        this.titleMain = titleMain;
        this.scrollSecondary = scrollSecondary;
        this.previewFirst = previewFirst;
        this.previewSecond = previewSecond;
        this.listContainer = listContainer;
        this.labelOne = labelOne;
        this.labelTwo = labelTwo;
        this.labelThree = labelThree;
        this.labelFour = labelFour;
        this.labelFive = labelFive;
        this.labelSix = labelSix;
        this.labelSeven = labelSeven;
        this.labelEight = labelEight;
        this.labelNine = labelNine;
        this.labelTen = labelTen;
        this.labelEleven = labelEleven;
        this.caption = caption;
        this.valueOne = valueOne;
        this.valueTwo = valueTwo;
        this.valueThree = valueThree;
        this.valueFour = valueFour;
        this.divider = divider;
        this.dividerSecond = dividerSecond;
    }

    @NonNull
    @Override
    public View getRoot() {
        return root;
    }
}
