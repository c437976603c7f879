/*
 * Presents the app's languages as a list dialog and sends the chosen row on to
 * LanguageItemClickListener. inflateBinding builds a ListContainerBinding from the layout's header
 * and list views. setupViews then fills a MultiLanguageAdapter with one name per
 * LanguageUtils.Language constant, in declaration order, and preselects the index held in
 * ConnectivityChecker's languageCode. Root clicks go to a ViewClickHandler built with this dialog
 * and 2. The header gets NoOpClickListener so that taps on it are consumed by the header itself.
 */
package app.dialog;

import strings.StringDecoder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.viewbinding.ViewBinding;

import app.feedback.ViewClickHandler;

import app.ui.binding.ListContainerBinding;

import network.ConnectivityChecker;

import views.ViewUtils;

import whatsapp.scan.whatscan.ui.adapter.MultiLanguageAdapter;
import whatsapp.scan.whatscan.util.LanguageUtils;
import whatsapp.web.whatscan.whatsweb.qrscan.R;

/**
 * 选择语言弹窗
 *
 */
public class LanguageDialog extends BaseDialog {
    /**
     * Read by NoOpClickListener; nothing here uses it as a selection.
     */
    public static final int DEFAULT_INDEX = 0;

    public LanguageDialog(Context context) {
        super(context);
    }

    @Override
    public ViewBinding inflateBinding(LayoutInflater inflater) {
        // Inflated with no parent, so the root element's layout_ attributes are not applied; the
        // root must be a FrameLayout for the cast below.
        View view = inflater.inflate(R.layout.dialog_language, null, false);
        // Binds the required child views; a missing one fails with its resource name
        int id = R.id.ll_root;
        LinearLayout header = (LinearLayout) ViewUtils.findChildViewById(view, R.id.ll_root);
        if (header != null) {
            id = R.id.lv_language;
            ListView list = (ListView) ViewUtils.findChildViewById(view, R.id.lv_language);
            if (list != null) {
                return new ListContainerBinding((FrameLayout) view, header, list);
            }
        }
        // id still holds the last lookup attempted, so the exception names the first view that was
        // missing.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException(StringDecoder.decode("", "")
                .concat(resourceName));
    }

    @Override
    public void setupViews() {
        // Position i holds the name of the Language constant with ordinal i, so a clicked row
        // position can serve directly as the language index.
        String[] strArr = new String[LanguageUtils.Language.values().length];
        for (int i = 0; i < strArr.length; i++) {
            strArr[i] = LanguageUtils.Language.values()[i].name;
        }
        // The stored languageCode is treated as a row index, so it has to fall within 0 to the
        // number of Language constants minus one.
        int selectedIndex = ConnectivityChecker.getInstance(context).languageCode;
        MultiLanguageAdapter multiLanguageAdapter = new MultiLanguageAdapter(context, strArr, selectedIndex);
        ((ListContainerBinding) this.binding).list.setAdapter(multiLanguageAdapter);
        ((ListContainerBinding) this.binding).list.setOnItemClickListener(new LanguageItemClickListener(this));
        ((ListContainerBinding) this.binding).root.setOnClickListener(new ViewClickHandler(this, 2));
        ((ListContainerBinding) this.binding).header.setOnClickListener(NoOpClickListener.INSTANCE);
    }
}
