package callbacks;

/** A screen that shows or hides its ad places (true: hidden, e.g. for a premium user). */
public interface AdVisibilityListener {
    void updateAdVisibility(boolean visible);
}
