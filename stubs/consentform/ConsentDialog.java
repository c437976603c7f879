// Stand-in for the consent form of Google's User Messaging Platform (com.google.android.ump.ConsentForm, not
// served here), under the name the app's code uses: showing it records the user's consent and reports the
// form dismissed; the members the app calls.
package consentform;

import android.app.Activity;

import com.google.android.ump.ConsentInformation;

public class ConsentDialog {

    public interface DismissListener {
        void onDismissed(ConsentError formError);
    }

    private final ConsentInformation information;

    public ConsentDialog(ConsentInformation information) {
        this.information = information;
    }

    public void show(Activity activity, DismissListener listener) {
        information.obtained();
        listener.onDismissed(null);
    }
}
