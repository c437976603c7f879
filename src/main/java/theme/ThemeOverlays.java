/*
 * Wraps a context in the theme overlay named by the view's materialThemeOverlay attribute, so a
 * view can be inflated under its own theme. The original context comes back unchanged when no
 * overlay is set or when it is already a ThemedContext built with that same overlay.
 */
package theme;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import com.google.ads.mediation.pangle.R;

import themed.ThemedContext;

public class ThemeOverlays {
    public static final int[] THEME_ATTRS = {android.R.attr.theme, R.attr.theme};
    public static final int[] OVERLAY_ATTRS = {whatsapp.web.whatscan.whatsweb.qrscan.R.attr.materialThemeOverlay};

    public static Context wrapWithThemeOverlay(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        TypedArray overlayArray = context.obtainStyledAttributes(attrs, OVERLAY_ATTRS, defStyleAttr, defStyleRes);
        int themeOverlayResourceId = overlayArray.getResourceId(0, 0);
        overlayArray.recycle();
        // Comparing resource ids keeps the same overlay from being wrapped twice when an already
        // themed context is passed in again.
        boolean ContextThemeWrapper_themeOverlay_alreadyApplied = (context instanceof ThemedContext) && ((ThemedContext) context).themeResId == themeOverlayResourceId;
        if (themeOverlayResourceId == 0 || ContextThemeWrapper_themeOverlay_alreadyApplied) {
            return context;
        }
        ThemedContext themedContext = new ThemedContext(context, themeOverlayResourceId);
        // The view's own theme attribute is applied on top of the overlay.
        TypedArray themeArray = context.obtainStyledAttributes(attrs, THEME_ATTRS);
        int androidTheme = themeArray.getResourceId(0, 0);
        int appTheme = themeArray.getResourceId(1, 0);
        themeArray.recycle();
        // android:theme takes precedence, and the library attribute is used only when
        // android:theme is 0. Example: android:theme unset and the library attribute set to a
        // style selects that style.
        int theme = androidTheme != 0 ? androidTheme : appTheme;
        if (theme != 0) {
            // Passing true forces the view theme's values to replace any the overlay already set.
            themedContext.getTheme().applyStyle(theme, true);
        }
        return themedContext;
    }
}
