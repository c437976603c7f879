package app.login;

/**
 * Observer that casts the emitted value to {@link Boolean} and otherwise ignores it.
 */
public class BooleanObserver extends android.support.v4.media.a {
    public BooleanObserver(DebugSettingsFragment f) {
    }

    @Override
    public void onNext(Object obj) {
        Boolean visible = (Boolean) obj;
    }
}
