/*
 * A list adapter over the standard single-choice row that checks the row at selectedIndex and
 * leaves every other row unchecked.
 */
package whatsapp.scan.whatscan.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckedTextView;

/** The language dialog's list: the languages' names, the one in use checked. */
public class MultiLanguageAdapter extends ArrayAdapter<String> {
    /**
     * Fixed at construction; an index outside the list checks no row.
     */
    public final int selectedIndex;

    public MultiLanguageAdapter(Context context, String[] names, int selectedIndex) {
        super(context, android.R.layout.simple_list_item_single_choice, names);
        this.selectedIndex = selectedIndex;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = super.getView(position, convertView, parent);
        // The check is set on every bind, not only on the selected row, because recycled rows
        // would otherwise keep their old state.
        if (view instanceof CheckedTextView) {
            ((CheckedTextView) view).setChecked(position == selectedIndex);
        }
        return view;
    }
}
