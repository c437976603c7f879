package app.analytics;

/** The owner of the analytics' worker threads: the core whose log gets their uncaught exceptions. */
public class ExceptionOwner {

    public final Object host;

    public ExceptionOwner(Object host) {
        this.host = host;
    }
}
