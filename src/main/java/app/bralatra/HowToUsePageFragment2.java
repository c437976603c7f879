package app.bralatra;

import android.os.Bundle;

import app.ui.binding.ScrollTextBinding;
import whatsapp.scan.whatscan.util.HighlightTextBuilder;
import whatsapp.web.whatscan.whatsweb.qrscan.R;

/** The iPhone page of the how-to tabs: the same steps, with the way to the linked devices on iOS. */
public class HowToUsePageFragment2 extends HowToUsePageFragment {

    @Override
    public void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        String stepTwo = getString(R.string.web_guide_step_two_ios, getString(R.string.linked_devices), getString(R.string.link_a_device));
        ((ScrollTextBinding) binding).subtitleText.setText(
                HighlightTextBuilder.buildHighlightedText(getContext(), stepTwo, R.color.common_text_color));
    }
}
