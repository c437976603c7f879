/*
 * Receives whether the ads SDK finished initializing successfully.
 */
package app.ads2;

public interface LoadCallback {
    void onComplete(boolean success);
}
