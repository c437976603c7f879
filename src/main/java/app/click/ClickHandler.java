package app.click;

import android.view.View;

import app.dialog.HowToUseDialog;

/** {@code kind} 3: the arrow of the how-to dialog turns to the next page, like a swipe up. */
public final class ClickHandler implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public ClickHandler(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        HowToUseDialog dialog = (HowToUseDialog) target;
        if (dialog.autoAdvance != null) {
            dialog.autoAdvance.run();
        }
    }
}
