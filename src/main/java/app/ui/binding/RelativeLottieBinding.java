/*
 * Binds an already inflated RelativeLayout holding two LottieNoSaveView animations and a caption
 * TextView. bind looks each child up by id in a fixed order and either returns a binding or throws
 * a NullPointerException naming the first id not found; getRoot returns the RelativeLayout.
 */
package app.ui.binding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import whatsapp.scan.whatscan.view.LottieNoSaveView;

import strings.StringDecoder;
import views.ViewUtils;
import whatsapp.web.whatscan.whatsweb.qrscan.R;

import viewbinding.ViewBinder;

public final class RelativeLottieBinding implements ViewBinder {
    @NonNull
    public final RelativeLayout root;

    @NonNull
    public final LottieNoSaveView animation;

    @NonNull
    public final LottieNoSaveView progress;

    @NonNull
    public final TextView caption;

    /**
     * The second argument is stored as progress and the third as animation, so bind passes the
     * view found under R.id.progress first and the one under R.id.iv_loading second.
     */
    public RelativeLottieBinding(
            @NonNull RelativeLayout root,
            @NonNull LottieNoSaveView otherAnimation,
            @NonNull LottieNoSaveView animation,
            @NonNull TextView caption) {
        this.root = root;
        this.progress = otherAnimation;
        this.animation = animation;
        this.caption = caption;
    }

    @NonNull
    public static RelativeLottieBinding bind(@NonNull View view) {
        // Id of the view looked up last, named in the error when it is missing
        int id = R.id.iv_loading;
        LottieNoSaveView animation = (LottieNoSaveView) ViewUtils.findChildViewById(view, R.id.iv_loading);
        if (animation != null) {
            id = R.id.progress;
            LottieNoSaveView progress = (LottieNoSaveView) ViewUtils.findChildViewById(view, R.id.progress);
            if (progress != null) {
                id = R.id.tv_loading_text;
                TextView caption = (TextView) ViewUtils.findChildViewById(view, R.id.tv_loading_text);
                if (caption != null) {
                    // view must itself be a RelativeLayout; otherwise this cast throws
                    // ClassCastException even though all three children were found.
                    return new RelativeLottieBinding((RelativeLayout) view, progress, animation, caption);
                }
            }
        }
        // If iv_loading and progress are found but tv_loading_text is not, id is
        // R.id.tv_loading_text here and its resource name ends the message.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException(StringDecoder.decode("", "").concat(resourceName));
    }

    @NonNull
    @Override
    public View getRoot() {
        return root;
    }
}
