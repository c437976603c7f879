/*
 * Handles a tap on a language row. The row position is stored as the language through
 * LanguageUtils.setLanguage and the dialog is dismissed. MainActivity is then started from the
 * dialog's context so the screen picks up the change.
 */
package app.dialog;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import whatsapp.scan.whatscan.MyApp;
import whatsapp.scan.whatscan.ui.activity.MainActivity;
import whatsapp.scan.whatscan.util.LanguageUtils;

/**
 * 选择语言弹窗列表点击
 */
public final class LanguageItemClickListener implements android.widget.AdapterView.OnItemClickListener {
    public final LanguageDialog dialog;

    public LanguageItemClickListener(LanguageDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onItemClick(AdapterView adapterView, View view, int i, long j) {
        LanguageDialog languageDialog = this.dialog;
        // i is the list position, which matches the Language ordinal because of the order used in
        // LanguageDialog.setupViews.
        LanguageUtils.setLanguage(MyApp.instance, i, false);
        languageDialog.dismiss();
        // Restarts the main screen so the new language is applied
        Intent intent = new Intent(languageDialog.context, MainActivity.class);
        // With CLEAR_TOP plus SINGLE_TOP, an existing MainActivity in the task has the activities
        // above it finished and receives the intent through onNewIntent instead of being created
        // again.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        languageDialog.context.startActivity(intent);
    }
}
