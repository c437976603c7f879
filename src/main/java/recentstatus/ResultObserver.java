/*
 * Receives the Boolean outcome of a save and updates the recent-status screen. The fragment's list
 * is redrawn in both cases; success shows a saved toast, leaves select mode and counts toward the
 * rating prompt, and failure shows a download-failed toast.
 */
package recentstatus;

import android.annotation.SuppressLint;

import whatsapp.scan.whatscan.ui.activity.staussaver.recent.RecentStatusActivity;
import whatsapp.scan.whatscan.util.RatingPrompt;
import whatsapp.scan.whatscan.util.ToastUtils;
import whatsapp.web.whatscan.whatsweb.qrscan.R;

public class ResultObserver extends android.support.v4.media.a
{
	public final RecentStatusActivity activity;
	
	public final RecentStatusFragment fragment;
	
	public ResultObserver(RecentStatusActivity activity,  RecentStatusFragment fragment)
	{
		this.activity = activity;
		this.fragment = fragment;
	}
	
	@SuppressLint("NotifyDataSetChanged")
	@Override
	public void onNext(Object booleanObject)
	{
		Boolean result = (Boolean)booleanObject;
		
		RecentStatusFragment recentStatusFragment = fragment;
		// Redraw happens before the branch, so item states refresh even after a failed save.
		recentStatusFragment.adapter.notifyDataSetChanged();
		
		if(result)
		{
			ToastUtils.showToastMessage(activity,  activity.getString(R.string.saved_to_gallery),  true);
			
			// Clearing the flag and then refreshing does the same as the fragment's
			// setSelectMode(false).
			recentStatusFragment.selectionMode.selectMode = false;
			recentStatusFragment.selectionMode.refresh();
			
			RatingPrompt.incrementLaunchCount();
			// The counter is incremented before showPrompt is called with the value 3.
			RatingPrompt.showPrompt(activity,  3);
		}
		else
		{
			ToastUtils.showToastMessage(activity,  activity.getString(R.string.download_failed),  false);
		}
	}
}
