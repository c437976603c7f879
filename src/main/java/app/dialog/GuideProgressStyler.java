/*
 * Colors the how-to-use dialog's title and its two progress indicators for the light or the dark
 * theme. The indicator passed in as view is drawn selected and the other one unselected.
 * HowToUseDialog hands an instance to ThemeStyle.dispatchResult together with its binding. Each
 * callback casts that binding to DialogBralaTraUseBinding and reads colors through owner's
 * context.
 */
package app.dialog;

import viewbinding.ViewBinder;

import android.view.View;

import app.theme.ThemeCallback;
import app.ui.binding.DialogBralaTraUseBinding;

import whatsapp.web.whatscan.whatsweb.qrscan.R;

public class GuideProgressStyler implements ThemeCallback {

    /**
     * The indicator to mark as selected. It is compared by identity with ivProgress1 and
     * ivProgress2, so any other view leaves both unselected.
     */
    public final View view;

    public final HowToUseDialog owner;

    public GuideProgressStyler(HowToUseDialog owner, View view) {
        this.owner = owner;
        this.view = view;
    }

    @Override
    public void onLightTheme(ViewBinder viewBinding) {
        DialogBralaTraUseBinding tmDialogHowToUse1Binding = (DialogBralaTraUseBinding) viewBinding;
        tmDialogHowToUse1Binding.tvTitle.setTextColor(androidx.core.content.ContextCompat.getColor(owner.context, R.color.black));
        // At most one indicator gets the selected shape. For example, step 2 passes ivProgress2,
        // so ivProgress1 switches back to the unselected shape.
        tmDialogHowToUse1Binding.ivProgress1.setImageResource(view == tmDialogHowToUse1Binding.ivProgress1
                ? R.drawable.shape_guide_bottom_progress_select
                : R.drawable.shape_guide_bottom_progress_unselect);
        tmDialogHowToUse1Binding.ivProgress2.setImageResource(view == tmDialogHowToUse1Binding.ivProgress2
                ? R.drawable.shape_guide_bottom_progress_select
                : R.drawable.shape_guide_bottom_progress_unselect);
    }

    @Override
    public void onDarkTheme(ViewBinder viewBinding) {
        DialogBralaTraUseBinding tmDialogHowToUse1Binding = (DialogBralaTraUseBinding) viewBinding;
        tmDialogHowToUse1Binding.tvTitle.setTextColor(androidx.core.content.ContextCompat.getColor(owner.context, R.color.white));
        // Same selection rule as the light theme, but using the night variants of both shapes and
        // a white title.
        tmDialogHowToUse1Binding.ivProgress1.setImageResource(view == tmDialogHowToUse1Binding.ivProgress1
                ? R.drawable.shape_guide_bottom_progress_select_night
                : R.drawable.shape_guide_bottom_progress_unselect_night);
        tmDialogHowToUse1Binding.ivProgress2.setImageResource(view == tmDialogHowToUse1Binding.ivProgress2
                ? R.drawable.shape_guide_bottom_progress_select_night
                : R.drawable.shape_guide_bottom_progress_unselect_night);
    }

}
