/*
 * Lifecycle-scoped holder for the recent-status screen: a list of statuses, a list of saved items,
 * a currentItems reference that starts null, and two single-entry permission name arrays.
 */
package recentstatus;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;

import app.keys.StatusItem;

import java.util.ArrayList;
import java.util.List;

import strings.StringDecoder;

public class RecentStatusViewModel extends AndroidViewModel
{
	public final String[] permissions =
	{
		StringDecoder.decode("", "")
	};
	
	public final String[] storagePermissions =
	{
		StringDecoder.decode("", "")
	};
	
	public final List<StatusItem> statusItems = new ArrayList<>();
	public final List<StatusItem> savedItems = new ArrayList<>();
	
	public List<StatusItem> currentItems;
	
	public RecentStatusViewModel(Application app)
	{
		super(app);
	}
}
