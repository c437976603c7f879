package app.callback;

/** A how-to page that can show its hidden group of views (the feedback link) on request. */
public interface ProgressAware {
    void showProgress();
}
