/*
 * Callback contract for reporting a loading, loaded-content or error state.
 */
package app.callback;

public interface ResultCallback {
    void showLoading();

    void showContent();

    void showError(Throwable e);
}
