/*
 * Inflates the dialog_camera_choice layout and binds its cancel, gallery and camera text views, in
 * that order, to a LinearLayout root. If a view is missing, inflate throws a NullPointerException
 * naming the first id that could not be found.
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

public final class ThreeLabelBinding implements ViewBinder {
    public final LinearLayout rootView;
    public final TextView firstLabel;
    public final TextView secondLabel;
    public final TextView thirdLabel;

    public ThreeLabelBinding(LinearLayout root, TextView firstLabel, TextView secondLabel, TextView thirdLabel) {
        this.rootView = root;
        this.firstLabel = firstLabel;
        this.secondLabel = secondLabel;
        this.thirdLabel = thirdLabel;
    }

    public static ThreeLabelBinding inflate(LayoutInflater layoutInflater) {
        View view = layoutInflater.inflate(R.layout.dialog_camera_choice, null, false);
        // Id of the view looked up last, named in the error when it is missing
        int id = R.id.tv_cancel;
        // firstLabel is tv_cancel, secondLabel is tv_gallery and thirdLabel is tv_camera. The
        // field names carry no id, so code using the fields relies on this mapping.
        TextView firstLabel = (TextView) ViewUtils.findChildViewById(view, R.id.tv_cancel);
        if (firstLabel != null) {
            id = R.id.tv_gallery;
            TextView secondLabel = (TextView) ViewUtils.findChildViewById(view, R.id.tv_gallery);
            if (secondLabel != null) {
                id = R.id.tv_camera;
                TextView thirdLabel = (TextView) ViewUtils.findChildViewById(view, R.id.tv_camera);
                if (thirdLabel != null) {
                    return new ThreeLabelBinding((LinearLayout) view, firstLabel, secondLabel, thirdLabel);
                }
            }
        }
        // Example: when tv_gallery is missing, id has already been moved to R.id.tv_gallery,
        // tv_camera is never looked up, and the message ends with tv_gallery's resource name.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException(StringDecoder.decode("", "").concat(resourceName));
    }

    @Override
    public View getRoot() {
        return this.rootView;
    }
}
