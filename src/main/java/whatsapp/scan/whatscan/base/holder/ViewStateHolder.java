/*
 * Draws loading, error and empty states as a clickable layer over a screen's content view. A
 * Holder records the current state, error text and error image. It builds the layer lazily the
 * first time a non-content state is shown and replaces the layer's child on each showState call.
 * The content state just hides the layer. The screen supplies the content view and the text and
 * background colour resources through StateHolderView.
 */
package whatsapp.scan.whatscan.base.holder;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import whatsapp.web.whatscan.whatsweb.qrscan.R;

/** Covers the content view of a {@link StateHolderView} with its loading, error or empty state. */
public class ViewStateHolder {

    public static final int STATE_LOADING = 1;
    public static final int STATE_CONTENT = 2;
    public static final int STATE_ERROR = 3;
    public static final int STATE_EMPTY = 4;

    /**
     * Per-screen state. The layer and the empty view are cached here, so repeated calls reuse
     * them.
     */
    public static class Holder {

        public final StateHolderView view;
        public ViewHolderProvider provider;
        public String errorMessage;
        public int errorCode;
        /**
         * Starts as content, so no layer is built until another state is requested.
         */
        public int state = STATE_CONTENT;
        private FrameLayout stateLayout;
        private View emptyView;

        public Holder(StateHolderView view) {
            this.view = view;
        }

        public void setProvider(ViewHolderProvider provider) {
            this.provider = provider;
            // Dropping the cached view makes the next empty state ask the new provider for its
            // view.
            this.emptyView = null;
        }

        public void showState(int state) {
            // The state is stored before the layer check, so it is recorded even when nothing can
            // be drawn yet.
            this.state = state;
            FrameLayout layout = stateLayout();
            if (layout == null) {
                return;
            }
            // Old children are removed each time, so switching from loading to error never shows
            // both.
            layout.removeAllViews();
            if (state == STATE_CONTENT) {
                layout.setVisibility(View.GONE);
                return;
            }
            Context context = layout.getContext();
            FrameLayout.LayoutParams center = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
            if (state == STATE_LOADING) {
                layout.addView(new ProgressBar(context), center);
            } else if (state == STATE_EMPTY && provider != null) {
                if (emptyView == null) {
                    emptyView = provider.createView();
                }
                // A provider that returned null is asked again on the next empty state, because
                // the cache stays null.
                if (emptyView == null) {
                    layout.setVisibility(View.GONE);
                    return;
                }
                if (emptyView.getParent() instanceof ViewGroup) {
                    ((ViewGroup) emptyView.getParent()).removeView(emptyView);
                }
                layout.addView(emptyView, new FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            } else if (state == STATE_ERROR || errorCode != 0 || !TextUtils.isEmpty(errorMessage)) {
                layout.addView(messageView(context), center);
            } else {
                layout.setVisibility(View.GONE);
                return;
            }
            // getBackgroundColor must return a colour resource id, not a colour value, since it is
            // resolved here.
            layout.setBackgroundColor(ContextCompat.getColor(context, view.getBackgroundColor()));
            layout.setVisibility(View.VISIBLE);
            // Raising the layer keeps it above siblings added to the content after the layer was
            // built.
            layout.bringToFront();
        }

        /** The image handed in ({@link #errorCode}) with the message below it on the toasts' dark backdrop. */
        private View messageView(Context context) {
            LinearLayout column = new LinearLayout(context);
            column.setOrientation(LinearLayout.VERTICAL);
            column.setGravity(Gravity.CENTER_HORIZONTAL);
            float density = context.getResources().getDisplayMetrics().density;
            if (errorCode != 0) {
                ImageView image = new ImageView(context);
                image.setImageResource(errorCode);
                column.addView(image);
            }
            if (!TextUtils.isEmpty(errorMessage)) {
                TextView text = new TextView(context);
                text.setGravity(Gravity.CENTER);
                text.setTextColor(ContextCompat.getColor(context, view.getTextColor()));
                text.setText(errorMessage);
                text.setBackgroundResource(R.drawable.shape_toast_dark);
                // 12 dp. At density 2.0 this gives 24 px of horizontal padding, 12 px of vertical
                // padding and a 24 px gap above the text.
                int padding = (int) (12 * density);
                text.setPadding(padding, padding / 2, padding, padding / 2);
                LinearLayout.LayoutParams below = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                below.topMargin = padding;
                column.addView(text, below);
            }
            return column;
        }

        /** The layer above the content view, made on first use. */
        private FrameLayout stateLayout() {
            if (stateLayout != null) {
                return stateLayout;
            }
            View content = view.getStateView();
            if (content == null) {
                return null;
            }
            FrameLayout layout = new FrameLayout(content.getContext());
            // Clickable, so touches on a shown state do not reach the content underneath.
            layout.setClickable(true);
            ViewGroup.LayoutParams fill = new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            // A non-linear container can stack the layer over its children directly. A
            // LinearLayout would place it after them, so a LinearLayout or a plain view is wrapped
            // in a new FrameLayout that takes over its index and layout params.
            if (content instanceof ViewGroup && !(content instanceof LinearLayout)) {
                ((ViewGroup) content).addView(layout, fill);
            } else if (content.getParent() instanceof ViewGroup) {
                ViewGroup parent = (ViewGroup) content.getParent();
                int index = parent.indexOfChild(content);
                ViewGroup.LayoutParams params = content.getLayoutParams();
                parent.removeView(content);
                FrameLayout wrapper = new FrameLayout(content.getContext());
                wrapper.addView(content, fill);
                wrapper.addView(layout, fill);
                parent.addView(wrapper, index, params);
            } else {
                // A detached view that is not a container cannot be covered. Nothing is cached, so
                // the next call tries again.
                return null;
            }
            stateLayout = layout;
            return layout;
        }
    }
}
