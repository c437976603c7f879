/*
 * Reacts to the splash load result. When FlutterBridge.api is set, onResult and onRetry each send
 * a two- or one-item list over a BasicMessageChannel. onResult also drives navigation together
 * with SplashAnimatorListener through the shared adReady and delayedLaunched flags.
 */
package app.feedback;

import com.lib.flutter.encrypt.FlutterAppApi;

import app.callback.LoadResultListener;
import app.flutter.FlutterBridge;
import strings.StringDecoder;
import whatsapp.scan.whatscan.ui.activity.SplashActivity;

public class SplashInitCallback implements LoadResultListener {

    public final SplashActivity activity;

    public SplashInitCallback(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(boolean result) {
        FlutterAppApi api = FlutterBridge.api;
        // The Flutter message is skipped when the bridge API has not been created; navigation
        // below still runs.
        if (api != null) {
            String channelName = StringDecoder.decode("", "");
            NullSupplier supplier = NullSupplier.INSTANCE;
            StringDecoder.decode("", "");
            StringDecoder.decode("", "");

            io.flutter.plugin.common.BasicMessageChannel<Object> channel = new io.flutter.plugin.common.BasicMessageChannel<>(
                    api.binaryMessenger,
                    StringDecoder.decode("", ""),
                    FlutterAppApi.getCodec()
            );

            // The payload is the channel name followed by TRUE. The reply handler calls
            // NullSupplier, which returns null, so the reply is effectively ignored.
            channel.send(kotlin.collections.CollectionsKt.listOf(channelName, Boolean.TRUE), reply -> {
                if (supplier != null) {
                    supplier.invoke();
                }
            });
        }

        // A true result causes no navigation from here.
        if (!result) {
            if (this.activity.adReady) {
                // Animation already finished
                this.activity.handler.removeMessages(100);
                this.activity.handler.sendEmptyMessageDelayed(100, 500L);
            } else {
                // Animation still running, defer the launch
                this.activity.delayedLaunched = true;
            }
        }
    }

    @Override
    public void onRetry() {
        FlutterAppApi api = FlutterBridge.api;
        if (api != null) {
            String channelName = StringDecoder.decode("", "");
            NullSupplier supplier = NullSupplier.INSTANCE;
            StringDecoder.decode("", "");
            StringDecoder.decode("", "");

            io.flutter.plugin.common.BasicMessageChannel<Object> channel = new io.flutter.plugin.common.BasicMessageChannel<>(
                    api.binaryMessenger,
                    StringDecoder.decode("", ""),
                    FlutterAppApi.getCodec()
            );

            // A retry sends only the channel name, without the boolean.
            channel.send(kotlin.collections.CollectionsKt.listOf(channelName), reply -> {
                if (supplier != null) {
                    supplier.invoke();
                }
            });
        }
    }
}
