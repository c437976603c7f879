/*
 * Builds page fragments for a pager whose items come from the list given to BaseFragmentAdapter,
 * with the type code choosing the kind of page. Type 0 makes one VideoPreviewFragment per
 * VideoSource and puts both the source and the page index into its arguments bundle. Any other
 * type ignores the item value and builds a how-to page followed by permission pages. Each of those
 * fragments gets an empty bundle.
 */
package app.adapter;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.util.List;

import video.preview.VideoPreviewFragment;
import video.preview.VideoSource;
import strings.StringDecoder;
import app.deletepermission.WhatsDeleteHowToFragment;
import app.deletepermission.WhatsDeletePermissionFragment;

public class ChoiceFragmentPagerAdapter extends BaseFragmentAdapter {
    public final int type;

    public ChoiceFragmentPagerAdapter(FragmentActivity activity, List list, int type) {
        super(activity, list);
        this.type = type;
    }

    @Override
    public Fragment createFragment(Object obj, int position) {
        // Called once per page with that page's list item and index; for type 0 the item must be a
        // VideoSource or the cast fails.
        switch (this.type) {
            case 0:
                VideoSource videoSource = (VideoSource) obj;
                int noPosition = VideoPreviewFragment.NO_POSITION;
                Bundle bundle = new Bundle();
                bundle.putParcelable(StringDecoder.decode("", ""), videoSource);
                bundle.putInt(StringDecoder.decode("", ""), position);
                VideoPreviewFragment videoPreviewFragment = new VideoPreviewFragment();
                videoPreviewFragment.setArguments(bundle);
                return videoPreviewFragment;
            default:
                Integer page = (Integer) obj;
                Fragment fragment;
                // Only index 0 gets the how-to page; with three list items, pages 1 and 2 are both
                // WhatsDeletePermissionFragment.
                if (position == 0) {
                    int defaultValue = WhatsDeleteHowToFragment.DEFAULT_VALUE;
                    Bundle howToArgs = new Bundle();
                    fragment = new WhatsDeleteHowToFragment();
                    fragment.setArguments(howToArgs);
                } else {
                    int defaultCode = WhatsDeletePermissionFragment.defaultCode;
                    Bundle permissionArgs = new Bundle();
                    fragment = new WhatsDeletePermissionFragment();
                    fragment.setArguments(permissionArgs);
                }
                return fragment;
        }
    }
}
