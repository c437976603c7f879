/*
 * Subscriber that ignores each emitted item and has WhatsBralaTraActivity show a fixed page
 * through showPage.
 */
package app.web;

import strings.StringDecoder;
import whatsapp.scan.whatscan.ui.activity.whatsweb.WhatsBralaTraActivity;

public class HowToSubscriber extends android.support.v4.media.a {
    public final WhatsBralaTraActivity activity;

    public HowToSubscriber(WhatsBralaTraActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onNext(Object source) {
        String page = StringDecoder.decode("", "");
        String EXTRA_RETURN_TO_WEB = WhatsBralaTraActivity.EXTRA_RETURN_TO_WEB;
        activity.showPage(page);
    }
}
