/*
 * Inflates a form layout with one EditText and five text views, then wraps the views in typed
 * fields. inflate builds the tree with no parent and looks up the six children by id in a fixed
 * order. It creates the binding only when every child is found; otherwise it throws an exception
 * that names the missing id. getRoot returns the top LinearLayout.
 */
package app.ui.binding;

import viewbinding.ViewBinder;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import strings.StringDecoder;
import views.ViewUtils;
import whatsapp.web.whatscan.whatsweb.qrscan.R;

public final class FormLayoutBinding implements ViewBinder {
    public final LinearLayout rootView;

    public final TextView actionText;

    public final EditText input;

    public final TextView footerText;

    public final TextView hintText;

    public final TextView subtitleText;

    public final TextView titleText;

    public FormLayoutBinding(LinearLayout linearLayout, EditText editText, TextView textView, TextView textView2, TextView textView3, TextView textView4, TextView textView5) {
        this.rootView = linearLayout;
        this.input = editText;
        this.titleText = textView;
        this.subtitleText = textView2;
        this.hintText = textView3;
        this.actionText = textView4;
        this.footerText = textView5;
    }


    public static FormLayoutBinding inflate(LayoutInflater layoutInflater) {
        // A null parent with attachToRoot false yields a standalone tree. The caller must add
        // getRoot() to a container itself.
        View view = layoutInflater.inflate(R.layout.file_dialog, null, false);
        // id is updated before each lookup, so when a check fails it still names the view that was
        // missing. For example, if tv_hint is absent, the error names tv_hint and not tv_title.
        int id = R.id.et_input;
        EditText editText = (EditText) ViewUtils.findChildViewById(view, R.id.et_input);
        if (editText != null) {
            id = R.id.tv_alarm;
            TextView textView = (TextView) ViewUtils.findChildViewById(view, R.id.tv_alarm);
            if (textView != null) {
                id = R.id.tv_hint;
                TextView textView2 = (TextView) ViewUtils.findChildViewById(view, R.id.tv_hint);
                if (textView2 != null) {
                    id = R.id.tv_left;
                    TextView textView3 = (TextView) ViewUtils.findChildViewById(view, R.id.tv_left);
                    if (textView3 != null) {
                        id = R.id.tv_right;
                        TextView textView4 = (TextView) ViewUtils.findChildViewById(view, R.id.tv_right);
                        if (textView4 != null) {
                            id = R.id.tv_title;
                            TextView textView5 = (TextView) ViewUtils.findChildViewById(view, R.id.tv_title);
                            if (textView5 != null) {
                                // This cast requires the layout's top element to be a
                                // LinearLayout; any other root type raises ClassCastException.
                                return new FormLayoutBinding((LinearLayout) view, editText, textView, textView2, textView3, textView4, textView5);
                            }
                        }
                    }
                }
            }
        }
        // getResourceName returns the full package:type/entry name of the missing id. That name is
        // appended to a decoded prefix to form the NullPointerException message.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException(StringDecoder.decode("", "").concat(resourceName));
    }


    @Override
    public View getRoot() {
        return this.rootView;
    }
}
