/*
 * Recolours the second how-to page when ThemeCallback reports a light or dark theme. Both paths
 * call apply with a text colour and a dimmer label colour, which looks up each TextView by id
 * under the page's root. The two labels are rebuilt by HowToUseDialog.buildHighlightedText from
 * the same text colour resource, so their highlight follows the theme.
 */
package app.dialog;

import android.widget.TextView;

import androidx.core.content.ContextCompat;

import app.theme.ThemeCallback;
import app.ui.binding.GuideBralaTraUse3Binding;
import viewbinding.ViewBinder;
import whatsapp.web.whatscan.whatsweb.qrscan.R;

/**
 * Themes the second step of the how-to dialog: the text colours, and the two numbered labels with the
 * highlighted name in the theme's colour.
 */
public class GuideContentStyler implements ThemeCallback {
    public final HowToUseDialog dialog;
    public final GuideBralaTraUse3Binding content;

    public GuideContentStyler(HowToUseDialog dialog, GuideBralaTraUse3Binding content) {
        this.dialog = dialog;
        this.content = content;
    }

    @Override
    public void onLightTheme(ViewBinder binding) {
        // Light pairs black titles with 60% black content text; the dark path mirrors this with
        // white.
        apply(R.color.black, R.color.black_60);
    }

    @Override
    public void onDarkTheme(ViewBinder binding) {
        apply(R.color.white, R.color.white_60);
    }

    private void apply(int textColor, int labelColor) {
        // Colours resolve through the dialog's context. textColor stays a resource id because
        // buildHighlightedText is given the id, not the resolved colour.
        int color = ContextCompat.getColor(dialog.context, textColor);
        text(R.id.tv_content_title).setTextColor(color);
        text(R.id.tv_content2_title).setTextColor(color);
        text(R.id.tv_content_1).setTextColor(ContextCompat.getColor(dialog.context, labelColor));
        text(R.id.tv_content_2).setTextColor(ContextCompat.getColor(dialog.context, labelColor));
        text(R.id.tv_label_1).setText(HowToUseDialog.buildHighlightedText(dialog, R.string.how_to_use_keep_online, textColor));
        text(R.id.tv_label_2).setText(HowToUseDialog.buildHighlightedText(dialog, R.string.how_to_use_log_out, textColor));
    }

    private TextView text(int id) {
        // findViewById returns null for an id missing from this layout, so every id used above
        // must exist in the page or the setter throws a NullPointerException.
        return content.getRoot().findViewById(id);
    }
}
