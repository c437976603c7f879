package app.feedback;

import android.view.View;
import android.view.ViewTreeObserver;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.ui.binding.PhoneEntryBinding;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import whatsapp.scan.whatscan.ui.activity.DirectChatActivity;

/**
 * A {@link ViewTreeObserver.OnGlobalLayoutListener} that reacts to IME (soft keyboard)
 * appearance/disappearance by showing or hiding {@code secondLayout} inside
 * {@link DirectChatActivity}'s layout.
 */
public final class DirectChatLayoutListener
        implements ViewTreeObserver.OnGlobalLayoutListener {

    /** Reference to the hosting activity used to access {@code binding.secondLayout}. */
    public final DirectChatActivity activity;

    /**
     * @param activity the {@link DirectChatActivity} whose layout this listener manages
     */
    public DirectChatLayoutListener(final DirectChatActivity activity) {
        this.activity = activity;
    }

    /**
     * Called when the layout changes.
     * <p>
     * Hides {@code secondLayout} when the IME is visible and shows it when the IME is
     * hidden. Nothing happens while the root view has no window insets.
     */
    @Override
    public final void onGlobalLayout() {
        ConstraintLayout root = ((PhoneEntryBinding) activity.binding).root;
        WindowInsetsCompat insets = ViewCompat.getRootWindowInsets(root);
        if (insets != null) {
            // Whether the IME (insets type 8) is currently visible
            boolean isKeyBoardVisible = insets.isVisible(8);

            // Hide secondLayout when the keyboard is visible; show it when the keyboard is hidden
            ((PhoneEntryBinding) activity.binding).secondLayout
                    .setVisibility(isKeyBoardVisible ? View.GONE : View.VISIBLE);
        }
    }
}
