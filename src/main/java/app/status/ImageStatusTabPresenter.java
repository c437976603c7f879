/*
 * Image tab of the status page. getTabType returns 0, which makes the shared refresh in
 * StatusTabPresenter read the view model's saved items. init installs an empty-state view whose
 * button opens another app, and createAdapter sets up a two-column grid with spacing taken from
 * dimension resources.
 */
package app.status;

import android.app.Activity;
import android.content.res.Resources;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.base.HolderBindingFragment;
import app.ui.binding.EmptyRecentStatusBinding;

import strings.StringDecoder;

import decoration.GridSpacingDecoration;

import statusview.StatusListView;

import whatsapp.scan.whatscan.base.holder.ViewHolderProvider;
import whatsapp.scan.whatscan.ui.adapter.RecentStatusAdapter;
import whatsapp.scan.whatscan.util.AnalyticsHelper;
import whatsapp.scan.whatscan.util.DebouncedClickListener;
import whatsapp.scan.whatscan.util.SystemUtils;
import whatsapp.web.whatscan.whatsweb.qrscan.R;

public class ImageStatusTabPresenter extends StatusTabPresenter {


    public ImageStatusTabPresenter(StatusListView view) {
        super(view);
    }


    @Override
    public int getTabType() {
        // refresh treats 0 as the saved-items list; every other value selects statusItems.
        return 0;
    }

    @Override
    public void init() {

        ((HolderBindingFragment) view).holder.setProvider(new ViewHolderProvider() {
            @Override
            public View createView() {
                // The activity is looked up each time the empty view is built, not once in init,
                // so the view uses whatever activity the fragment has at that moment.
                final Activity context = ((HolderBindingFragment) view).getActivity();
                final EmptyRecentStatusBinding binding = EmptyRecentStatusBinding.inflate(((HolderBindingFragment) view).getActivity().getLayoutInflater());
                // The debounced listener launches the app named by a decoded string and logs an
                // analytics event with two decoded strings.
                binding.buttonFrame.setOnClickListener(new DebouncedClickListener() {
                    @Override
                    public void onDebouncedClick(View v) {
                        SystemUtils.launchApp(((HolderBindingFragment) view).getActivity(), StringDecoder.decode("", ""));
                        AnalyticsHelper.logEventWithValue(((HolderBindingFragment) view).getActivity(), StringDecoder.decode("", ""), StringDecoder.decode("", ""));
                    }
                });
                binding.emptyImage.setImageResource(R.drawable.ic_img_saved_empty);
                binding.contentText.setText(R.string.cm_no_saved_status);
                // The button label is the cm_open_btn_status format string, with the app name
                // resource filled in as its argument.
                binding.openText.setText(context.getString(R.string.cm_open_btn_status, context.getString(R.string.cm_app_whatsapp_name)));
                // Text direction follows SystemUtils.isRtl, so in a right-to-left locale the label
                // is laid out RTL.
                binding.openText.setTextDirection(SystemUtils.isRtl(context) ? View.TEXT_DIRECTION_RTL : View.TEXT_DIRECTION_LTR);
                return binding.rootLayout;
            }
        });
    }

    @Override
    public RecentStatusAdapter createAdapter(RecyclerView mRecyclerView) {
        // refresh calls this only while the fragment has no adapter, so the layout manager and the
        // decoration are added once.
        RecentStatusAdapter adapter = new RecentStatusAdapter(view);
        Activity context = ((HolderBindingFragment) view).getActivity();
        mRecyclerView.setLayoutManager(new GridLayoutManager(context, 2));
        Resources res = context.getResources();
        GridSpacingDecoration.Builder builder = new GridSpacingDecoration.Builder(mRecyclerView);
        // The span count must equal the GridLayoutManager's 2 columns, or the decoration computes
        // spacing for the wrong number of columns.
        builder.spanCount = 2;
        // getDimension returns pixels as a float and the cast truncates it, so 40.5 becomes 40.
        builder.spacing = (int) res.getDimension(R.dimen.cm_dp_18);
        builder.columnSpacing = (int) res.getDimension(R.dimen.cm_dp_13);
        builder.edgeSpacing = (int) res.getDimension(R.dimen.cm_dp_12);
        mRecyclerView.addItemDecoration(builder.build());
        return adapter;
    }
}
