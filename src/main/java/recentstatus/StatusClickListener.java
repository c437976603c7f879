/*
 * Debounced click that opens the app settings screen with request code 1028, after clearing the
 * activity's allowed flag.
 */
package recentstatus;

import android.view.View;

import whatsapp.scan.whatscan.ui.activity.staussaver.recent.RecentStatusActivity;
import whatsapp.scan.whatscan.util.DebouncedClickListener;
import whatsapp.scan.whatscan.util.PrefsHelper;

public class StatusClickListener extends DebouncedClickListener
{
	public final RecentStatusActivity activity;
	
	public StatusClickListener(RecentStatusActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void onDebouncedClick(View view)
	{
		// Reset before the settings screen opens, so allowed stays false until other code sets it
		// again.
		activity.allowed = false;
		PrefsHelper.openAppSettings(activity, 1028);
	}
}
