/*
 * A view-binding holder for the exit dialog. The static inflate method inflates the layout without
 * a parent, finds four child views in a fixed order and passes them to the constructor. A missing
 * view ends the lookup with a NullPointerException naming its resource. getRoot returns the root
 * LinearLayout.
 */
package app.ui.binding;

import viewbinding.ViewBinder;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import strings.StringDecoder;
import views.ViewUtils;
import whatsapp.web.whatscan.whatsweb.qrscan.R;

public final class WhatsWebExitBinding implements ViewBinder {
    public final LinearLayout root;

    public final TextView firstText;

    public final LinearLayout secondLayout;

    public final TextView secondText;

    public final TextView thirdText;

    /**
     * The text arguments come in the order secondText, firstText, thirdText, so firstText is the
     * fourth argument, not the third.
     */
    public WhatsWebExitBinding(LinearLayout rootView, LinearLayout secondLayout, TextView secondText, TextView firstText, TextView thirdText) {
        this.root = rootView;
        this.firstText = firstText;
        this.secondLayout = secondLayout;
        this.secondText = secondText;
        this.thirdText = thirdText;
    }

    public static WhatsWebExitBinding inflate(LayoutInflater layoutInflater) {
        // With no parent, the root's layout params from the XML are not applied; whoever shows the
        // view must supply them.
        View view = layoutInflater.inflate(R.layout.dialog_whats_web_exit, null, false);
        // Id of the view looked up last, named in the error when it is missing
        int id = R.id.ll_banner_ad;
        // secondLayout is bound to ll_banner_ad, secondText to tv_cancel, firstText to tv_content
        // and thirdText to tv_exit.
        LinearLayout secondLayout = (LinearLayout) ViewUtils.findChildViewById(view, R.id.ll_banner_ad);
        if (secondLayout != null) {
            id = R.id.tv_cancel;
            TextView secondText = (TextView) ViewUtils.findChildViewById(view, R.id.tv_cancel);
            if (secondText != null) {
                id = R.id.tv_content;
                TextView firstText = (TextView) ViewUtils.findChildViewById(view, R.id.tv_content);
                if (firstText != null) {
                    id = R.id.tv_exit;
                    TextView thirdText = (TextView) ViewUtils.findChildViewById(view, R.id.tv_exit);
                    if (thirdText != null) {
                        // The root is cast to LinearLayout, so the layout's top element must be
                        // one.
                        return new WhatsWebExitBinding((LinearLayout) view, secondLayout, secondText, firstText, thirdText);
                    }
                }
            }
        }
        // Names the view whose lookup failed, for example tv_cancel when that lookup was the first
        // to return null.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException(StringDecoder.decode("", "").concat(resourceName));
    }

    @Override
    public View getRoot() {
        return this.root;
    }
}
