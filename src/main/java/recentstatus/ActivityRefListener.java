package recentstatus;

import dialog.AppOpenAdapter;

import whatsapp.scan.whatscan.ui.activity.staussaver.recent.RecentStatusActivity;

public class ActivityRefListener implements AppOpenAdapter.Listener
{
	public final RecentStatusActivity activity;
	
	public ActivityRefListener(RecentStatusActivity activity)
	{
		this.activity = activity;
	}
}
