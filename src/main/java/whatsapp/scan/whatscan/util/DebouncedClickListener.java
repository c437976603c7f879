/*
 * Subclasses put their click handling in onDebouncedClick, which runs only when more than 1000 ms
 * have passed since the last accepted click on a view with the same id.
 */
package whatsapp.scan.whatscan.util;

import android.os.SystemClock;
import android.util.SparseLongArray;
import android.view.View;

// Ignores repeated clicks on the same view within one second
public abstract class DebouncedClickListener implements View.OnClickListener {
    public SparseLongArray lastClickTimes = new SparseLongArray();

    @Override
    public void onClick(View view) {
        // Unseen ids read 0. Example: after a click accepted at 5000 ms, a click at 5800 is
        // dropped and one at 6100 passes.
        long lastClickTime = lastClickTimes.get(view.getId());
        final long elapsed = SystemClock.elapsedRealtime();
        final long elapsedSinceLastClick = elapsed - lastClickTime;
        if (elapsedSinceLastClick > 1000) {
            lastClickTimes.put(view.getId(), elapsed);
            onDebouncedClick(view);
        }
    }

    public abstract void onDebouncedClick(View v);
}
