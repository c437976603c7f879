/*
 * Inflates the dialog_feedback layout and wraps its root and its one text view in a binding. If
 * that text view cannot be found, it fails at once with a NullPointerException naming the missing
 * id.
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

public final class CaptionBinding implements ViewBinder {
    public final LinearLayout rootView;
    public final TextView captionText;

    public CaptionBinding(LinearLayout root, TextView captionText) {
        this.rootView = root;
        this.captionText = captionText;
    }

    /**
     * Inflates with a null parent and attachToRoot false, so the returned tree is detached and the
     * caller decides where it goes. The layout's root must be a LinearLayout or the cast throws.
     */
    public static CaptionBinding inflate(LayoutInflater layoutInflater) {
        View view = layoutInflater.inflate(R.layout.dialog_feedback, null, false);
        // Id of the view looked up last, named in the error when it is missing
        int id = R.id.tv_ok;
        TextView captionText = (TextView) ViewUtils.findChildViewById(view, R.id.tv_ok);
        if (captionText != null) {
            return new CaptionBinding((LinearLayout) view, captionText);
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException(StringDecoder.decode("", "").concat(resourceName));
    }

    @Override
    public View getRoot() {
        return this.rootView;
    }
}
