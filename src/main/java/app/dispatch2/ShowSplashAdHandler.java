package app.dispatch2;

import com.lib.flutter.encrypt.NativeSplashApi;

import java.util.List;

import whatsapp.scan.whatscan.ui.activity.SplashActivity;

/**
 * The splash API's handler of the Flutter side's showSplashAd call (NativeSplashApi.Companion.setUp sets it on its
 * channel), moved from the merged TypedDispatcher, which stays out of the build (README "Left out"): the splash on
 * screen shows its ad; it answers [null], or the error as a list.
 */
public final class ShowSplashAdHandler implements io.flutter.plugin.common.BasicMessageChannel.MessageHandler<Object> {

    public static final ShowSplashAdHandler INSTANCE = new ShowSplashAdHandler();

    private ShowSplashAdHandler() {
    }

    @Override
    public void onMessage(Object value, io.flutter.plugin.common.BasicMessageChannel.Reply result) {
        NativeSplashApi.Companion companion = NativeSplashApi.Companion.INSTANCE;
        app.gdpr.GdprHelper.checkParameterNotNull(result, strings.StringDecoder.decode("", ""));

        List list;
        try {
            NativeSplashApi api = NativeSplashApi.Companion.instance;
            if (api != null) {
                ((SplashActivity) api).showSplashAd();
            }
            list = java.util.Collections.singletonList(null);
        } catch (Throwable e) {
            list = app.gdpr.GdprHelper.flutterErrorToList(e);
        }

        result.reply(list);
    }
}
