package web;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.binioter.guideview.MaskView;

import whatsapp.web.whatscan.whatsweb.qrscan.R;

/**
 * The component of the tip shown once beside the saved-files button of the WhatsApp Web screen: where the
 * downloads of the page are kept. Tapping the button closes the tip.
 */
public final class GuideListener extends com.binioter.guideview.b_2 {

    @Override
    public int a() {
        return MaskView.ANCHOR_BOTTOM;
    }

    @Override
    public int b() {
        return MaskView.FIT_END;
    }

    @Override
    public View c(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.component_whats_web_guide, null, false);
        ((TextView) view.findViewById(R.id.tv_title)).setText(R.string.saved_files);
        ((TextView) view.findViewById(R.id.tv_content)).setText(R.string.saved_files_tip);
        view.findViewById(R.id.tv_dismiss).setVisibility(View.GONE);
        return view;
    }

    @Override
    public int d() {
        return 0;
    }

    @Override
    public int e() {
        return 4;
    }
}
