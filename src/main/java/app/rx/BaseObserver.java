package app.rx;

/** Another name of the app's base Rx observer, {@link android.support.v4.media.a}. */
public abstract class BaseObserver extends android.support.v4.media.a {
}
