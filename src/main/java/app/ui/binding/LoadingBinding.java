/*
 * Inflates a loading layout, a ConstraintLayout with a ProgressBar, and keeps its root. inflate
 * checks that the progressBar child exists before it builds the binding, and throws with that id's
 * resource name if the child is missing.
 */
package app.ui.binding;

import viewbinding.ViewBinder;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;

import strings.StringDecoder;
import views.ViewUtils;
import whatsapp.web.whatscan.whatsweb.qrscan.R;

public final class LoadingBinding implements ViewBinder {
    public final ConstraintLayout rootView;

    public LoadingBinding(ConstraintLayout constraintLayout, ProgressBar progressBar) {
        this.rootView = constraintLayout;
    }


    public static LoadingBinding inflate(LayoutInflater layoutInflater) {
        // The layout is inflated without a parent and not attached, so the caller must place the
        // returned root into its own hierarchy.
        View view = layoutInflater.inflate(R.layout.common_layout_loading, null, false);
        ProgressBar progressBar = (ProgressBar) ViewUtils.findChildViewById(view, R.id.progressBar);
        // A missing progressBar child is the only failure this method checks. The message is a
        // decoded prefix followed by the full resource name of R.id.progressBar.
        if (progressBar == null) {
            String resourceName = view.getResources().getResourceName(R.id.progressBar);
            throw new NullPointerException(StringDecoder.decode("", "").concat(resourceName));
        } else {
            // The cast requires the inflated root to be a ConstraintLayout.
            return new LoadingBinding((ConstraintLayout) view, progressBar);
        }
    }


    @Override
    public View getRoot() {
        return this.rootView;
    }
}
