/*
 * Supplies the view for a guide overlay: c inflates the how-to guide layout, confirms that the
 * card view and icon children exist, and returns the root as a LinearLayoutCompat, while e, b, a
 * and d return the fixed values 0, 64, 4 and 0.
 */
package app.bralatra;

import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;

import strings.StringDecoder;
import views.ViewUtils;

import whatsapp.web.whatscan.whatsweb.qrscan.R;

public class GuideContentProvider extends com.binioter.guideview.b_2 {

    public GuideContentProvider() {
    }

    @Override
    public int e() {
        return 0;
    }

    @Override
    public View c(LayoutInflater layoutInflater) {
        View view = layoutInflater.inflate(R.layout.component_whats_web_how_to_guide, null, false);
        // missingId moves to each id just before it is checked, so a failed lookup names that id;
        // if the card is absent, the icon is never looked up.
        int missingId = R.id.card_view;
        if ((CardView) ViewUtils.findChildViewById(view, R.id.card_view) != null) {
            missingId = R.id.iv_icon;
            if ((AppCompatImageView) ViewUtils.findChildViewById(view, R.id.iv_icon) != null) {
                return (LinearLayoutCompat) view;
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException(StringDecoder.decode("", "")
                .concat(resourceName));
    }

    @Override
    public int b() {
        return 64;
    }

    @Override
    public int a() {
        return 4;
    }

    @Override
    public int d() {
        return 0;
    }
}
