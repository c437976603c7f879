// Stand-in for the Pangle SDK (com.pangle.global:ads-sdk, not served here): starts the SDK (it reports success at
// once, on the main thread, when an app id is given).
package com.bytedance.sdk.openadsdk.api.init;

import android.content.Context;
import android.text.TextUtils;

import com.bytedance.sdk.openadsdk.api.PAGStandIn;

public final class PAGSdk {
    private static boolean initSuccess;

    private PAGSdk() {
    }

    public static void init(Context context, final PAGConfig config, final PAGInitCallback callback) {
        PAGStandIn.post(new Runnable() {
            @Override
            public void run() {
                if (config == null || TextUtils.isEmpty(config.getAppId())) {
                    if (callback != null) {
                        callback.fail(4000, "app id is empty");
                    }
                    return;
                }
                initSuccess = true;
                if (callback != null) {
                    callback.success();
                }
            }
        });
    }

    public static boolean isInitSuccess() {
        return initSuccess;
    }

    public interface PAGInitCallback {
        void success();

        void fail(int code, String message);
    }
}
