/*
 * Helps an activity draw behind the status bar. It reads system bar heights from platform
 * dimension resources, clears window flags through reflection, and inserts a transparent spacer as
 * tall as the status bar. applyStatusBarInset finds that spacer again by a fixed generated id. It
 * tags the view it shifts so that repeated calls add the margin only once.
 */
package whatsapp.scan.whatscan.util;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import androidx.core.view.ViewCompat;
import strings.StringDecoder;

public class StatusBarUtils {


    public static final int PLACEHOLDER_ID;

    static {
        // The first generated id is discarded. PLACEHOLDER_ID takes the next one, which stays
        // fixed for the process so the spacer can be found again.
        ViewCompat.generateViewId();
        PLACEHOLDER_ID = ViewCompat.generateViewId();
    }


    public static int getStatusBarHeight(Context context) {
        int resourceId = context.getResources().getIdentifier(StringDecoder.decode("", ""), StringDecoder.decode("", ""),
                StringDecoder.decode("", ""));
        // If the identifier lookup yields 0, getDimensionPixelSize throws
        // Resources.NotFoundException to the caller.
        int statusBarHeight = context.getResources().getDimensionPixelSize(resourceId);
        return statusBarHeight;
    }

    public static int getNavigationBarHeight(Context context) {
        int resourceId = context.getResources().getIdentifier("navigation_bar_height", "dimen", "android");
        // Returns 0 when the platform defines no such dimension.
        return resourceId > 0 ? context.getResources().getDimensionPixelSize(resourceId) : 0;
    }

    @TargetApi(Build.VERSION_CODES.M)
    public static void enableFullscreen(Activity activity) {
        Class<?> activityRef = activity.getWindow().getClass();
        try {
            Class<?> loadedClass = Class.forName(StringDecoder.decode("", ""));
            Field valueField = loadedClass.getField(StringDecoder.decode("", ""));
            int fieldValue = valueField.getInt(loadedClass);
            Method windowMethod = activityRef.getMethod(StringDecoder.decode("", ""),
                    int.class, int.class);
            windowMethod.invoke(activity.getWindow(), 0, fieldValue);
        } catch (Exception e) {

        }
        try {
            WindowManager.LayoutParams attrs = activity.getWindow().getAttributes();
            Field maskField = WindowManager.LayoutParams.class.getDeclaredField(StringDecoder.decode("", ""));
            Field flagsField = WindowManager.LayoutParams.class.getDeclaredField(StringDecoder.decode("", ""));
            maskField.setAccessible(true);
            flagsField.setAccessible(true);
            int bits = flagsField.getInt(attrs);
            int mask = maskField.getInt(null);
            // Clears from the params' flag field every bit set in the static mask field, then
            // pushes the params back so the window applies them. E.g. flags 0b1101 with mask
            // 0b0100 become 0b1001.
            bits &= ~mask;
            flagsField.setInt(attrs, bits);
            activity.getWindow().setAttributes(attrs);
        } catch (Exception e) {

        }
        // This replaces the whole system UI visibility value, dropping any flags set earlier.
        activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);


    }

    /**
     * Makes the status bar transparent and lays content beneath it. It then keeps a transparent
     * spacer in android.R.id.content and optionally pushes one view down by the bar height.
     */
    public static void applyStatusBarInset(Activity activity, View fitsSystemWindowsView) {
        activity.getWindow().setStatusBarColor(Color.TRANSPARENT);
        activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        //Add transparent view with height value of status bar
        ViewGroup vg = (ViewGroup) activity.findViewById(android.R.id.content);
        // An existing spacer is made visible again and its color reset, instead of a duplicate
        // being added.
        View contentChild = vg.findViewById(PLACEHOLDER_ID);
        if (contentChild != null) {
            if (contentChild.getVisibility() == View.GONE) {
                contentChild.setVisibility(View.VISIBLE);
            }
            contentChild.setBackgroundColor(Color.argb(0, 0, 0, 0));
        } else {
            View view = new View(activity);
            // The new spacer is appended after the container's existing children. Its LinearLayout
            // params are converted by the container if they don't match its type.
            view.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getStatusBarHeight(activity)));
            view.setBackgroundColor(Color.argb(0, 0, 0, 0));
            view.setId(PLACEHOLDER_ID);
            vg.addView(view);
        }
        if (fitsSystemWindowsView != null) {
            // Tag key -123 records that the margin was already added, so repeated calls don't
            // stack it. E.g. a top margin of 8 px with a 24 px bar becomes 32 px once, not 56 px
            // on a second call.
            Object tag = fitsSystemWindowsView.getTag(-123);
            if (tag == null || (boolean) tag == false) {
                //Get layout params and add status bar height to it's top margin
                ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) fitsSystemWindowsView.getLayoutParams();
                // The cast requires MarginLayoutParams, and other params types throw
                // ClassCastException.
                layoutParams.setMargins(layoutParams.leftMargin, layoutParams.topMargin + getStatusBarHeight(activity), layoutParams.rightMargin, layoutParams.bottomMargin);
                fitsSystemWindowsView.setTag(-123, true);
            }
        }
    }
}
