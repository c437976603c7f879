/*
 * Shared touch listener that consumes every touch by returning true, so views using it do not
 * reach their own touch handling or click listeners.
 */
package app.subscribe;

import android.view.MotionEvent;
import android.view.View;

import whatsapp.scan.whatscan.ui.activity.subscribe.SubscribeActivity;

public final class TouchConsumer implements View.OnTouchListener {
    public static final TouchConsumer INSTANCE;

    @Override 
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        String key;
        key = SubscribeActivity.EXTRA_SOURCE;
        return true;
    }

    static {
        // One instance created at class load serves every view.
        INSTANCE = new TouchConsumer();
    }

}
