package whatsapp.scan.whatscan.ui.activity;

import whatsapp.scan.whatscan.ui.adapter.LanguageChoiceAdapter;

/** The language screen as the listener of its list: a tapped language is applied to the screen at once. */
public class ChoiceActivityListener implements LanguageChoiceAdapter.LanguageChoiceListener {
    public final LanguageChoiceActivity activity;

    public ChoiceActivityListener(LanguageChoiceActivity activity) {
        this.activity = activity;
    }
}
