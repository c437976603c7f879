/*
 * Bottom dialog that shows a battery-optimization tip with two buttons. inflateBinding looks up
 * five child views of its layout and wraps them with the root in LinearTripleBinding2. setupViews
 * renders the tip string resource as HTML into binding.third. It wires binding.first and
 * binding.second so that each click first dismisses the dialog and then reports a left or a right
 * click to the listener, if one is set.
 */
package app.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;

import app.ui.binding.LinearTripleBinding2;
import views.ViewUtils;
import strings.StringDecoder;
import androidx.core.text.HtmlCompat;
import whatsapp.scan.whatscan.util.DebouncedClickListener;
import whatsapp.web.whatscan.whatsweb.qrscan.R;

public class BatteryOptimizationDialog extends BaseDialog<LinearTripleBinding2> {
    /**
     * Set by the caller after construction; while null, both buttons only dismiss the dialog.
     */
    public ActionListener listener;

    public BatteryOptimizationDialog(@NonNull Context context) {
        super(context);
    }

    public interface ActionListener {
        void onLeftClick();
        void onRightClick();
    }

    @Override
    public LinearTripleBinding2 inflateBinding(LayoutInflater inflater) {
        View rootView = inflater.inflate(R.layout.dialog_permission_battery_optimization, null, false);
        // id always holds the id of the last lookup, so if a view is missing the exception below
        // can name it; lookups stop at the first missing view.
        int id;
        id = R.id.iv_icon;
        final ImageView ivIcon = (ImageView) ViewUtils.findChildViewById(rootView, id);
        if (ivIcon != null) {
            id = R.id.tv_content;
            final TextView tvContent = (TextView) ViewUtils.findChildViewById(rootView, id);
            if (tvContent != null) {
                id = R.id.tv_left;
                final TextView tvLeft = (TextView) ViewUtils.findChildViewById(rootView, id);
                if (tvLeft != null) {
                    id = R.id.tv_right;
                    final TextView tvRight = (TextView) ViewUtils.findChildViewById(rootView, id);
                    if (tvRight != null) {
                        id = R.id.tv_title;
                        final TextView tvTitle = (TextView) ViewUtils.findChildViewById(rootView, id);
                        if (tvTitle != null) {
                            return new LinearTripleBinding2((LinearLayoutCompat) rootView, ivIcon, tvContent, tvLeft, tvRight, tvTitle);
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; the message ends with the resource name of
        // that missing id.
        throw new NullPointerException(StringDecoder.decode("", "").concat(rootView.getResources().getResourceName(id)));
    }

    @Override
    public void setupViews() {
        // FROM_HTML_MODE_COMPACT separates block-level elements with single line breaks instead of
        // blank lines.
        CharSequence spannedText = HtmlCompat.fromHtml(getContext().getString(R.string.battery_optimization_tip), HtmlCompat.FROM_HTML_MODE_COMPACT);
        binding.third.setText(spannedText);
        binding.first.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                // Dismissing before notifying means the listener always runs with the dialog
                // already closing.
                dismiss();
                if (listener != null) {
                    listener.onLeftClick();
                }
            }
        });
        binding.second.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                dismiss();
                if (listener != null) {
                    listener.onRightClick();
                }
            }
        });
    }
}
