/*
 * Holds a ConstraintLayout form with a country code picker from the hbb20 library, two EditTexts,
 * an included header as HeaderBinding, an error text and two labels. Fields are chosen by argument
 * position, and getRoot returns the ConstraintLayout.
 */
package app.ui.binding;

import viewbinding.ViewBinder;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.hbb20.CountryCodePicker;

public final class PhoneEntryBinding implements ViewBinder {
    public final ConstraintLayout root;

    public final LinearLayout firstLayout;

    public final LinearLayout secondLayout;

    public final CountryCodePicker countryPicker;

    public final EditText firstInput;

    public final EditText secondInput;

    public final HeaderBinding header;

    public final TextView errorText;

    public final TextView firstLabel;

    public final TextView secondLabel;

    public PhoneEntryBinding(ConstraintLayout constraintLayout, CountryCodePicker countryCodePicker, HeaderBinding headerBinding, LinearLayout linearLayout, EditText editText, EditText editText2, LinearLayout linearLayout2, TextView textView, LinearLayout linearLayout3, LinearLayout linearLayout4, TextView textView3, TextView textView4) {
        this.root = constraintLayout;
        // firstLayout and secondLayout come from the third and fourth LinearLayout arguments, not
        // the first two.
        this.firstLayout = linearLayout3;
        this.secondLayout = linearLayout4;
        this.countryPicker = countryCodePicker;
        this.firstInput = editText;
        this.secondInput = editText2;
        // errorText is the first TextView argument. The two labels below take the last two
        // arguments, textView3 and textView4.
        this.errorText = textView;
        this.header = headerBinding;
        this.firstLabel = textView3;
        this.secondLabel = textView4;
    }


    @Override
    public View getRoot() {
        return this.root;
    }
}
