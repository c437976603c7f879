/*
 * Base presenter for subscription screens that holds the activity and its detail binding. It
 * renders the layout once both exist and logs a restore event labelled by the subclass.
 */
package app.subscribe;

import app.ui.binding.DetailScreenBinding;

import whatsapp.scan.whatscan.ui.activity.subscribe.SubscribeActivity;

import strings.StringDecoder;

import whatsapp.scan.whatscan.util.AnalyticsHelper;

public abstract class BaseSubscribePresenter implements SubscribePage {

    static {
        StringDecoder.decode("", "");
    }

    public final String getString2(int resId, Object... args) {
        // Formats a string resource through the activity's resources, so view must not be null.
        return this.view.getResources().getString(resId, args);
    }

    public static final int NO_FLAGS = 0;

    public SubscribeActivity view;
    public DetailScreenBinding model;

    public BaseSubscribePresenter(SubscribeActivity subscribeActivity, DetailScreenBinding binding) {
        this.view = subscribeActivity;
        this.model = binding;
        // If either argument is null, showLayout is skipped; otherwise it runs inside this
        // constructor, before subclass field initializers.
        if (binding == null || subscribeActivity == null) {
            return;
        }
        showLayout();
    }

    @Override
    public void onRestored() {
        // getLabel supplies the per-screen value sent with the subscribe_restored event.
        AnalyticsHelper.logEventWithValue(view, "subscribe_restored", getLabel());
    }
}
