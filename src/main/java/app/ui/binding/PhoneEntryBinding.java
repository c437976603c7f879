package app.ui.binding;

import viewbinding.ViewBinder;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.hbb20.CountryCodePicker;

public final class PhoneEntryBinding implements ViewBinder {
    public final ConstraintLayout rootView;

    public final LinearLayout cardView1;

    public final LinearLayout cardView2;

    public final CountryCodePicker countryPicker;

    public final EditText etFirstName;

    public final EditText etLastName;

    public final HeaderBinding header;

    public final TextView textView2;

    public final TextView textView5;

    public final TextView labelText;

    public PhoneEntryBinding(ConstraintLayout constraintLayout, CountryCodePicker countryCodePicker, HeaderBinding headerBinding, LinearLayout linearLayout, EditText editText, EditText editText2, LinearLayout linearLayout2, TextView textView, LinearLayout linearLayout3, LinearLayout linearLayout4, TextView textView3, TextView textView4) {
        this.rootView = constraintLayout;
        this.cardView1 = linearLayout3;
        this.cardView2 = linearLayout4;
        this.countryPicker = countryCodePicker;
        this.etFirstName = editText;
        this.etLastName = editText2;
        this.textView2 = textView;
        this.header = headerBinding;
        this.textView5 = textView3;
        this.labelText = textView4;
    }


    @Override
    public View getRoot() {
        return this.rootView;
    }
}
