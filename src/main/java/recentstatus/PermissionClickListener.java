/*
 * Debounced click handler that asks for storage access on behalf of the recent-status activity,
 * then logs one analytics event with a value.
 */
package recentstatus;

import android.view.View;

import strings.StringDecoder;

import statusfiles.StatusFileUtils;

import whatsapp.scan.whatscan.ui.activity.staussaver.recent.RecentStatusActivity;
import whatsapp.scan.whatscan.util.AnalyticsHelper;
import whatsapp.scan.whatscan.util.DebouncedClickListener;

public class PermissionClickListener extends DebouncedClickListener
{
	public final RecentStatusActivity activity;
	
	public PermissionClickListener(RecentStatusActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void onDebouncedClick(View view)
	{
		// Request code 102 is what the activity's result or permission callback receives, so it
		// must match the code that callback checks.
		StatusFileUtils.requestStoragePermission(activity, 102);
		String eventName = StringDecoder.decode("", "");
		String value = StringDecoder.decode("", "");
		AnalyticsHelper.logEventWithValue(activity,  eventName, value);
	}
}
