/*
 * Builds a single-choice list dialog on the language dialog's layout, binding it in inflateBinding
 * and filling it in setupViews. The checked row comes from ConnectivityChecker's themeMode. A tap
 * writes the row index back, saves it, closes the dialog and sets AppCompat's default night mode.
 * A tap on the root view closes it without a change.
 */
package dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.viewbinding.ViewBinding;

import app.dialog.BaseDialog;
import app.ui.binding.ListContainerBinding;
import network.ConnectivityChecker;
import views.ViewUtils;

import whatsapp.web.whatscan.whatsweb.qrscan.R;

/**
 * The settings' theme choice: follow the system, light or dark (the settings' theme mode 0, 1, 2); the choice is
 * kept and applied to the app at once.
 */
public class ThemeDialog extends BaseDialog {

    public ThemeDialog(Context context) {
        super(context);
    }

    @Override
    public ViewBinding inflateBinding(LayoutInflater inflater) {
        // Only ll_root and lv_language are looked up; if either is missing it throws, naming the
        // first absent id.
        View view = inflater.inflate(R.layout.dialog_language, null, false);
        LinearLayout header = (LinearLayout) ViewUtils.findChildViewById(view, R.id.ll_root);
        ListView list = (ListView) ViewUtils.findChildViewById(view, R.id.lv_language);
        if (header == null || list == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(view.getResources().getResourceName(header == null ? R.id.ll_root : R.id.lv_language)));
        }
        return new ListContainerBinding((FrameLayout) view, header, list);
    }

    @Override
    public void setupViews() {
        ListContainerBinding listBinding = (ListContainerBinding) binding;
        String[] modes = {context.getString(R.string.theme_follow_system), context.getString(R.string.theme_light),
                context.getString(R.string.theme_dark)};
        listBinding.list.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        listBinding.list.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_single_choice, modes));
        // themeMode is used directly as a row index, so it must be 0, 1 or 2 to match the three
        // entries.
        listBinding.list.setItemChecked(ConnectivityChecker.getInstance(context).themeMode, true);
        listBinding.list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ConnectivityChecker settings = ConnectivityChecker.getInstance(context);
                settings.themeMode = position;
                // Saved before the night mode is applied, which can recreate activities, so the
                // stored choice is already in place when they rebuild.
                settings.saveState(context, false);
                dismiss();
                // Row 0 maps to MODE_NIGHT_FOLLOW_SYSTEM; rows 1 and 2 equal MODE_NIGHT_NO and
                // MODE_NIGHT_YES, so they pass through unchanged. Tapping Dark, for example, gives
                // 2.
                AppCompatDelegate.setDefaultNightMode(position == 0 ? AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM : position);
            }
        });
        listBinding.root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
