/*
 * Process-wide stack of activities reached through SingletonHolder.instance; getTopActivity
 * returns the most recently pushed one, or null when empty.
 */
package whatsapp.scan.whatscan.util;

import android.app.Activity;

import java.util.Stack;

public class ActivityStack {
    private ActivityStack() {
    }

    public Activity getTopActivity() {
        return activities.size() > 0 ? activities.lastElement() : null;
    }

    public static final class SingletonHolder {
        public static final ActivityStack instance = new ActivityStack();

    }

    public final Stack<Activity> activities = new Stack<>();
}
