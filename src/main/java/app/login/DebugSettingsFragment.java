/*
 * Builds the debug settings screen in code. onAttach caches the activity and the default shared
 * preferences, and onCreatePreferences adds six non-persistent entries whose taps run actions
 * using those fields. Fragment attach comes before preference creation, so the fields are set by
 * the time the screen is built.
 */
package app.login;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;
import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.PreferenceManager;
import androidx.preference.PreferenceScreen;

import app.dialog.AdLoadingDialog;
import app.dispatch2.CallbackHandler;
import app.rx.schedulers.RxSchedulers;
import feedback.FeedbackDialog;
import io.reactivex.Observable;
import strings.StringDecoder;

import whatsapp.scan.whatscan.debug.DebugWhatsWebLoadingActivity;

/**
 * The debug screen's settings (DebugActivity): test notifications, the language screen's loading animation,
 * recording the staged deleted media, the ad loading dialog, the WhatsApp Web loading screen and the rating prompt.
 */
public class DebugSettingsFragment extends PreferenceFragmentCompat {

    /**
     * This is the fallback for the stored animation choice, so nothing stored pre-checks the first
     * option.
     */
    public static final int NO_VALUE = 0;

    public FragmentActivity activity;
    public SharedPreferences prefs;
    /** Set by DebugActivity: its marker view and its top toast. */
    public View anchorView;
    public LinearLayout toastLayout;
    public TextView toastTextView;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // requireActivity throws if the fragment is detached, but attachment has just happened
        // here.
        activity = requireActivity();
        prefs = PreferenceManager.getDefaultSharedPreferences(activity);
    }

    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        // The preferences are built with the preference manager's context, the same one the screen
        // is created with.
        Context context = getPreferenceManager().getContext();
        PreferenceScreen screen = getPreferenceManager().createPreferenceScreen(context);
        screen.addPreference(item(context, "Show a notification", new Runnable() {
            @Override
            public void run() {
                // The six labels are positions 0 to 5, which NotificationChoiceListener receives
                // as the tapped index.
                new AlertDialog.Builder(activity)
                        .setItems(new String[]{"Web message", "Web message (other state)", "Deleted message",
                                "Regular (first)", "Regular (second)", "Action"}, new NotificationChoiceListener(DebugSettingsFragment.this))
                        .show();
            }
        }));
        screen.addPreference(item(context, "Language screen loading animation", new Runnable() {
            @Override
            public void run() {
                // The stored int, or NO_VALUE when absent, pre-checks one of the three options;
                // PrefChoiceListener gets the tapped index.
                new AlertDialog.Builder(activity)
                        .setSingleChoiceItems(new String[]{"As the ads config says", "Hidden", "Shown"},
                                prefs.getInt(StringDecoder.decode("", ""), NO_VALUE), new PrefChoiceListener(DebugSettingsFragment.this))
                        .show();
            }
        }));
        screen.addPreference(item(context, "Record the staged deleted media", new Runnable() {
            @Override
            public void run() {
                // The Boolean only triggers the chain. The work is the map step, CallbackHandler
                // with selector 9, and its result goes to BooleanObserver.
                RxSchedulers.subscribeIoMain(Observable.just(Boolean.TRUE).map(new CallbackHandler(DebugSettingsFragment.this, 9)))
                        .subscribe(new BooleanObserver(DebugSettingsFragment.this));
            }
        }));
        screen.addPreference(item(context, "Ad loading dialog", new Runnable() {
            @Override
            public void run() {
                AdLoadingDialog dialog = new AdLoadingDialog(activity, new NoOpCallback(DebugSettingsFragment.this));
                // show comes before showLoading, so the loading state is applied to a dialog
                // already on screen.
                dialog.show();
                dialog.showLoading();
            }
        }));
        screen.addPreference(item(context, "WhatsApp Web loading screen", new Runnable() {
            @Override
            public void run() {
                startActivity(new Intent(activity, DebugWhatsWebLoadingActivity.class));
            }
        }));
        screen.addPreference(item(context, "Rating prompt", new Runnable() {
            @Override
            public void run() {
                new FeedbackDialog(activity, false).show(activity, false, new LoggingCallback(DebugSettingsFragment.this));
            }
        }));
        setPreferenceScreen(screen);
    }

    /** A plain setting that runs the action when tapped. */
    private Preference item(Context context, String title, final Runnable action) {
        Preference preference = new Preference(context);
        preference.setTitle(title);
        // Non-persistent, so a tap never writes a value to shared preferences for these entries.
        preference.setPersistent(false);
        // None of these entries has an icon, so no space is reserved for one.
        preference.setIconSpaceReserved(false);
        preference.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
            @Override
            public boolean onPreferenceClick(Preference p) {
                action.run();
                // Returning true marks the click as handled, so the preference does no default
                // click handling of its own.
                return true;
            }
        });
        return preference;
    }
}
