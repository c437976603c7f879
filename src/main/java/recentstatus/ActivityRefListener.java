/*
 * Holds the recent-status activity for a storage-permission listener; the class stores that
 * reference and adds no callback behavior.
 */
package recentstatus;

import app.dialog.StoragePermissionDialog;

import whatsapp.scan.whatscan.ui.activity.staussaver.recent.RecentStatusActivity;

public class ActivityRefListener implements StoragePermissionDialog.StoragePermissionListener
{
	public final RecentStatusActivity activity;
	
	public ActivityRefListener(RecentStatusActivity activity)
	{
		this.activity = activity;
	}
}
