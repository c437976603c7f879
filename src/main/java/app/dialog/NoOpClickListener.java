package app.dialog;

import android.view.View;

// Swallows clicks on the language list's container
public final class NoOpClickListener implements View.OnClickListener {
    public static final NoOpClickListener INSTANCE = new NoOpClickListener();

    @Override
    public final void onClick(View v) {
        int i = LanguageDialog.DEFAULT_INDEX;
    }
}
