/*
 * Builds pager pages for one of two screens, chosen by the type code. Type 0 wraps each
 * VideoSource item in an ImagePreviewFragment, with the source in its arguments. Any other type
 * makes a SavedFilesFragment per page and passes only the page index under KEY_POSITION, so the
 * String item never reaches the fragment.
 */
package app.adapter;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.util.List;

import app.preview.ImagePreviewFragment;
import video.preview.VideoSource;
import savedfiles.SavedFilesFragment;
import strings.StringDecoder;

public class TypedFragmentPagerAdapter extends BaseFragmentAdapter {
    public final int type;

    public TypedFragmentPagerAdapter(FragmentActivity activity, List list, int type) {
        super(activity, list);
        this.type = type;
    }

    @Override
    public Fragment createFragment(Object obj, int position) {
        switch (this.type) {
            case 0:
                VideoSource videoSource = (VideoSource) obj;
                int defaultMode = ImagePreviewFragment.DEFAULT_MODE;
                Bundle bundle = new Bundle();
                bundle.putParcelable(StringDecoder.decode("", ""), videoSource);
                Fragment imagePreviewFragment = new ImagePreviewFragment();
                imagePreviewFragment.setArguments(bundle);
                return imagePreviewFragment;
            default:
                String name = (String) obj;
                String positionKey = SavedFilesFragment.KEY_POSITION;
                Bundle savedFilesArgs = new Bundle();
                // The fragment learns which tab it serves only from this index; the third page,
                // for example, gets 2.
                savedFilesArgs.putInt(SavedFilesFragment.KEY_POSITION, position);
                Fragment savedFilesFragment = new SavedFilesFragment();
                savedFilesFragment.setArguments(savedFilesArgs);
                return savedFilesFragment;
        }
    }
}
