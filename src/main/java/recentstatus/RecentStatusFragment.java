/*
 * One page of the recent-status pager: it builds its view binding from the inflated layout, picks
 * an image or video presenter from the position argument, and lets that presenter drive the list.
 * The presenter in selectionMode carries the select-mode flag; setSelectMode, onPause and onResume
 * change it or reload through it. updateToolbar reads that flag together with the pager's current
 * page to set the host activity's select bar, action button, icons and title. initViews must run
 * before setSelectMode or onResume, since both use selectionMode.
 */
package recentstatus;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

import app.base.HolderBindingFragment;
import app.keys.StatusItem;
import app.status.ImageStatusTabPresenter;
import app.status.StatusTabPresenter;
import app.status.VideoStatusTabPresenter;
import app.ui.TabConfigurator;
import app.ui.binding.RecentStatusBinding;
import app.ui.binding.RecyclerRefreshBinding;

import views.ViewUtils;

import viewbinding.ViewBinder;

import androidx.core.content.ContextCompat;

import strings.StringDecoder;

import app.contract.PresenterView;
import statusview.StatusListView;

import whatsapp.scan.whatscan.ui.activity.staussaver.recent.RecentStatusActivity;
import whatsapp.scan.whatscan.ui.adapter.RecentStatusAdapter;
import whatsapp.scan.whatscan.view.ViewPagerSwipeRefreshView;
import whatsapp.web.whatscan.whatsweb.qrscan.R;

public class RecentStatusFragment extends HolderBindingFragment implements PresenterView, StatusListView
{
	/**
	 * Bundle key for the page index read in initViews, where 0 picks the image presenter and 1 the
	 * video presenter.
	 */
	public static final String ARG_POSITION = StringDecoder.decode("", "");
	
	/**
	 * Null until initViews runs, and left null when the position is neither 0 nor 1.
	 */
	public StatusTabPresenter selectionMode;
	
	/**
	 * Read by updateToolbar and ResultObserver for item data and the selection count; nothing in
	 * this class assigns it.
	 */
	public RecentStatusAdapter adapter;
	
	@Override
	public ViewBinder createBinding(LayoutInflater layoutinflater)
	{
		// Inflated with no parent and not attached, so the caller places the returned root view.
		View view = layoutinflater.inflate(R.layout.fragment_recent_status,  null,  false);
		// i follows the view being looked up, so the exception names the first missing id; e.g. if
		// cl_root is found but recycler_view is not, i stays R.id.recycler_view.
		int i = R.id.cl_root;
		ConstraintLayout rootLayout = (ConstraintLayout)ViewUtils.findChildViewById(view,  R.id.cl_root);
		if(rootLayout != null)
		{
			i = R.id.recycler_view;
			RecyclerView recyclerview = (RecyclerView)ViewUtils.findChildViewById(view,  R.id.recycler_view);
			if(recyclerview != null)
			{
				i = R.id.refresh_layout;
				ViewPagerSwipeRefreshView refreshView = (ViewPagerSwipeRefreshView)ViewUtils.findChildViewById(view,  R.id.refresh_layout);
				if(refreshView != null)
				{
					return new RecyclerRefreshBinding((FrameLayout)view, rootLayout, recyclerview, refreshView);
				}
			}
		}
		
		// Reached only when one of the three required views is absent; the message ends with the
		// resource name of the id held in i.
		throw new NullPointerException(StringDecoder.decode("", "").concat(view.getResources().getResourceName(i)));
	}
	
	@Override
	public void initViews(Bundle bundle)
	{
		Bundle bundle1 = getArguments();
		// Missing arguments or a missing key both fall back to page 0, the image presenter.
		int pos = 0;
		if(bundle1 != null)
		{
			pos = bundle1.getInt(ARG_POSITION,  0);
		}
		
		if(pos == 0)
		{
			selectionMode = new ImageStatusTabPresenter(this);
		}
		else if(pos == 1)
		{
			selectionMode = new VideoStatusTabPresenter(this);
		}
		
		SwipeRefreshLayout rfsh = ((RecyclerRefreshBinding)binding).refresh;

		rfsh.setColorSchemeColors(new int[]{androidx.core.content.ContextCompat.getColor(getActivity(), R.color.accent_color)});
		// Pull-to-refresh events go to a TabConfigurator built around this fragment and the value
		// 13.
		rfsh.setOnRefreshListener(new TabConfigurator(this, 13));
		selectionMode.init();
	}
	
	@Override
	public void setSelectMode(boolean selectMode)
	{
		// The flag is written directly, then refresh is called so the presenter can apply the new
		// mode.
		selectionMode.selectMode = selectMode;
		selectionMode.refresh();
	}
	
	public boolean isSelectMode()
	{
		// Returns false before initViews has created a presenter, so callers may ask at any time.
		return selectionMode != null && selectionMode.selectMode;
	}
	
	/**
	 * Acts only when hosted by RecentStatusActivity; the select bar and action button follow the
	 * pager's current page, which may be another fragment, while selectableMode comes from this
	 * fragment's presenter.
	 */
	public void updateToolbar()
	{
		if(getActivity() instanceof RecentStatusActivity)
		{
			RecentStatusActivity recentStatusActivity = (RecentStatusActivity)getActivity();
			
			boolean shouldShowSelectBar = false;
			RecentStatusFragment currentFragment = (RecentStatusFragment)recentStatusActivity.pagerAdapter
			.getFragment(((RecentStatusBinding)recentStatusActivity.binding).viewPager.getCurrentItem());
			
			if(currentFragment != null && currentFragment.isSelectMode())
			{
				BaseQuickAdapter adapter = currentFragment.adapter;
				
				if(adapter != null)
				{
					boolean isAllNotSelected = true;
					
					// Stops at the first selected item; e.g. items with isSelect false, true,
					// false end the loop at the second one with isAllNotSelected false, so the bar
					// is shown.
					for(StatusItem eachItem : (List<StatusItem>)adapter.getData())
					{
						if(eachItem.isSelect)
						{
							isAllNotSelected = false;
							break;
						}
					}
					
					// The bar shows only in select mode with at least one selected item; a null
					// adapter or an empty list hides it.
					shouldShowSelectBar = !isAllNotSelected;
				}
			}
			
			((RecentStatusBinding)recentStatusActivity.binding).selectBar.setVisibility(shouldShowSelectBar ? View.VISIBLE : View.GONE);
			((RecentStatusBinding)recentStatusActivity.binding).selectBarShadow.setVisibility(shouldShowSelectBar ? View.VISIBLE : View.GONE);
			
			boolean selectableMode = selectionMode.selectMode;
			
			RecentStatusFragment fragment = (RecentStatusFragment)recentStatusActivity.pagerAdapter
			.getFragment(((RecentStatusBinding)recentStatusActivity.binding).viewPager.getCurrentItem());
			
			// A missing fragment, missing adapter or empty list hides the action button and the
			// chat icon and resets the title.
			if(fragment != null && fragment.adapter != null && !fragment.adapter.getData().isEmpty())
			{
				((RecentStatusBinding)recentStatusActivity.binding).actionButton.setVisibility(View.VISIBLE);
				((RecentStatusBinding)recentStatusActivity.binding).actionButton.setImageResource(selectableMode ? 
				R.drawable.ic_toolbar_all_select : R.drawable.ic_toolbar_edit);
				
				((RecentStatusBinding)recentStatusActivity.binding).ivHowTo.setVisibility(selectableMode ? 
				View.GONE : View.VISIBLE);
				((RecentStatusBinding)recentStatusActivity.binding).ivWhatsapp.setVisibility(!selectableMode ? 
				View.VISIBLE : View.GONE);
				
				if(selectableMode)
				{
					// The count comes from adapter.selectedItems, not from the isSelect scan
					// above; e.g. 3 selected formats selected_count with "3", while 0 shows
					// select_items.
					int totalSelectedItems = fragment.adapter.selectedItems.size();
					String selectedCount = String.valueOf(totalSelectedItems);
					
					String toolbarTitle = totalSelectedItems == 0 ? recentStatusActivity.getString(R.string.select_items) 
					: recentStatusActivity.getString(R.string.selected_count,  selectedCount);
					
					((RecentStatusBinding)recentStatusActivity.binding).titleText.setText(toolbarTitle);
				}
				else
				{
					((RecentStatusBinding)recentStatusActivity.binding).titleText.setText(R.string.recent_status);
				}
			}
			else
			{
				((RecentStatusBinding)recentStatusActivity.binding).actionButton.setVisibility(View.GONE);
				((RecentStatusBinding)recentStatusActivity.binding).ivWhatsapp.setVisibility(View.GONE);
				((RecentStatusBinding)recentStatusActivity.binding).titleText.setText(R.string.recent_status);
			}
		}
	}
	
	@Override
	public void onPause()
	{
		super.onPause();
		// Leaving the page drops select mode, so the page comes back in normal mode.
		setSelectMode(false);
	}
	
	@Override
	public void onResume()
	{
		super.onResume();
		// The list is reloaded first, then the toolbar is synced to it, and only then does the
		// presenter check permissions.
		StatusTabPresenter statusPresenter = selectionMode;
		
		if(statusPresenter != null)
		{
			statusPresenter.refresh();
		}
		
		updateToolbar();
		
		selectionMode.checkPermissions();
	}
	
	@Override
	public View getStateView()
	{
		return ((RecyclerRefreshBinding)binding).content;
	}
	
	/**
	 * Nothing happens on first visibility; loading starts from initViews and onResume instead.
	 */
	@Override
	public void onFirstVisible()
	{
	}

	/** The page's position argument, under the name the how-to pager uses. */
	public static final String POSITION_KEY = ARG_POSITION;
}
