package android.support.v4.media;

import whatsapp.scan.whatscan.base.holder.StateHolderView;
import whatsapp.scan.whatscan.base.holder.ViewStateHolder;

/** Shared helpers of the app's code. */
public final class b_2 {
    private b_2() {
    }

    /** Gives the state view its holder if it has none yet. */
    public static void a(StateHolderView view) {
        if (view.getHolder() == null) {
            view.setHolder(new ViewStateHolder.Holder(view));
        }
    }
}
