package whatsapp.scan.whatscan.base.holder;

import android.view.View;

/** Makes the view that a state holder shows for the empty state. */
public interface ViewHolderProvider {

    View createView();
}
