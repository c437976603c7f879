/*
 * Inflates the tab_text layout and binds its single text child. inflate looks up tv_text and
 * builds the binding only if it exists; otherwise it throws with that id's resource name. getRoot
 * returns the LinearLayout root.
 */
package app.ui.binding;

import viewbinding.ViewBinder;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;

import strings.StringDecoder;
import views.ViewUtils;
import whatsapp.web.whatscan.whatsweb.qrscan.R;

public final class TabTextBinding implements ViewBinder {
    public final LinearLayout root;

    public final AppCompatTextView textView;

    public TabTextBinding(LinearLayout linearLayout, AppCompatTextView appCompatTextView) {
        this.root = linearLayout;
        this.textView = appCompatTextView;
    }


    public static TabTextBinding inflate(LayoutInflater layoutInflater) {
        // Inflated without a parent, so the caller must attach the returned root itself.
        View view = layoutInflater.inflate(R.layout.tab_text, null, false);
        AppCompatTextView textView = (AppCompatTextView) ViewUtils.findChildViewById(view, R.id.tv_text);
        // A missing tv_text child leads to a NullPointerException whose message ends with the full
        // resource name of R.id.tv_text.
        if (textView == null) {
            String resourceName = view.getResources().getResourceName(R.id.tv_text);
            throw new NullPointerException(StringDecoder.decode("", "").concat(resourceName));
        } else {
            // Both casts must hold: the root must be a LinearLayout and the child an
            // AppCompatTextView.
            return new TabTextBinding((LinearLayout) view, textView);
        }
    }


    @Override
    public View getRoot() {
        return this.root;
    }
}
