/*
 * Accepts a Boolean result and ignores it; the activity passed to the constructor is not stored.
 */
package app.deletechat;

import whatsapp.scan.whatscan.ui.activity.whatsdelete.chat.WhatsDeleteChatDetailActivity;

public class NoOpObserver extends android.support.v4.media.a {

    public NoOpObserver(WhatsDeleteChatDetailActivity activity) {

    }

    @Override
    public void onNext(Object o) {
        Boolean success = (Boolean)o;
    }

}
