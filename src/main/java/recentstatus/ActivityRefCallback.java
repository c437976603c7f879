/*
 * Storage-permission listener that only keeps a reference to the recent-status activity and
 * overrides no listener methods itself.
 */
package recentstatus;

import app.dialog.StoragePermissionDialog;

import whatsapp.scan.whatscan.ui.activity.staussaver.recent.RecentStatusActivity;

public class ActivityRefCallback implements StoragePermissionDialog.StoragePermissionListener
{
	public final RecentStatusActivity activity;
	
	public ActivityRefCallback(RecentStatusActivity activity)
	{
		this.activity = activity;
	}
}
