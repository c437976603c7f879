package app.dispatch2;

import com.lib.flutter.encrypt.NativeSplashApi;

import java.util.List;

import whatsapp.scan.whatscan.ui.activity.SplashActivity;

/**
 * The splash API's handler of the Flutter side's hasSplashAd call (NativeSplashApi.Companion.setUp sets it on its
 * channel), moved from the merged TypedFactory, which stays out of the build (README "Left out"): it answers, in a
 * list, the settings' flag that the splash on screen reads through ConnectivityChecker (null without a splash), or
 * the error as a list.
 */
public final class HasSplashAdHandler implements io.flutter.plugin.common.BasicMessageChannel.MessageHandler<Object> {

    public static final HasSplashAdHandler INSTANCE = new HasSplashAdHandler();

    private HasSplashAdHandler() {
    }

    @Override
    public void onMessage(Object message, io.flutter.plugin.common.BasicMessageChannel.Reply result) {
        NativeSplashApi.Companion companion = NativeSplashApi.Companion.INSTANCE;
        app.gdpr.GdprHelper.checkParameterNotNull(result, strings.StringDecoder.decode("", ""));
        List list;
        try {
            NativeSplashApi api = NativeSplashApi.Companion.instance;
            Boolean hasSplashAd;
            if (api != null) {
                SplashActivity activity = (SplashActivity) api;
                hasSplashAd = network.ConnectivityChecker.getInstance(activity).isDarkTheme();
            } else {
                hasSplashAd = null;
            }
            list = java.util.Collections.singletonList(hasSplashAd);
        } catch (Throwable e) {
            list = app.gdpr.GdprHelper.flutterErrorToList(e);
        }

        result.reply(list);
    }
}
