// Stand-in for the Pangle SDK (com.pangle.global:ads-sdk, not served here): the offline placeholder's shared
// parts. Every load answers on the main thread, a moment later, with a plain placeholder ad.
package com.bytedance.sdk.openadsdk.api;

import android.os.Handler;
import android.os.Looper;

public final class PAGStandIn {
    private static Handler handler;

    private PAGStandIn() {
    }

    public static synchronized void post(Runnable runnable) {
        if (handler == null) {
            handler = new Handler(Looper.getMainLooper());
        }
        handler.post(runnable);
    }
}
