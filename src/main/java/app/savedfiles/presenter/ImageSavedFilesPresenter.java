/*
 * Shows saved images in a two-column grid with spacing taken from dimension resources and sets the
 * image tab's empty-state text and icon; querying and selection handling are inherited from
 * BaseSavedFilesPresenter.
 */
package app.savedfiles.presenter;

import android.app.Activity;
import android.content.res.Resources;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.base.HolderBindingFragment;

import decoration.GridSpacingDecoration;

import mvp.ViewHost;

import strings.StringDecoder;

import whatsapp.scan.whatscan.ui.adapter.ImageSavedFileAdapter;
import whatsapp.scan.whatscan.ui.adapter.SaveFilesAdapter;
import whatsapp.web.whatscan.whatsweb.qrscan.R;

public class ImageSavedFilesPresenter extends BaseSavedFilesPresenter {

    public ImageSavedFilesPresenter(ViewHost view) {
        super(view);
    }

    @Override
    public SaveFilesAdapter<?> createAdapter(RecyclerView recyclerView) {
        ImageSavedFileAdapter adapter = new ImageSavedFileAdapter(view);
        Activity activity = ((HolderBindingFragment) view).getActivity();
        // The grid has 2 columns, matching the span count given to the decoration below.
        recyclerView.setLayoutManager(new GridLayoutManager(activity, 2));
        Resources resources = activity.getResources();
        GridSpacingDecoration.Builder builder = new GridSpacingDecoration.Builder(recyclerView);
        // This must stay equal to the grid's span count, or the decoration spaces items for the
        // wrong number of columns.
        builder.spanCount = 2;
        // getDimension returns pixels as a float and the cast truncates it, so 18.75 becomes 18.
        builder.horizontalSpacing = (int) resources.getDimension(R.dimen.cm_dp_18);
        builder.verticalSpacing = (int) resources.getDimension(R.dimen.cm_dp_13);
        builder.edgeSpacing = (int) resources.getDimension(R.dimen.cm_dp_12);
        // Each call adds another decoration; the base presenter calls this only when the fragment
        // has no adapter, so spacing is not doubled.
        recyclerView.addItemDecoration(builder.build());
        return adapter;
    }

    @Override
    public String getFileType() {
        return StringDecoder.decode("", "");
    }

    @Override
    public void init() {
        ((HolderBindingFragment) view).setErrorInfo(((HolderBindingFragment) view).getActivity().getString(R.string.no_saved_files), R.drawable.ic_img_saved_empty);
    }
}
