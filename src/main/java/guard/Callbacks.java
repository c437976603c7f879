package guard;

/** The callbacks of guarded work. */
public final class Callbacks {

    private Callbacks() {
    }

    /** Runs the work and gives its result. */
    public interface Result {
        Object run();
    }
}
