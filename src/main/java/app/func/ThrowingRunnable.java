/*
 * Action with no input or result that may throw checked exceptions.
 */
package app.func;

public interface ThrowingRunnable {
    void run() throws Exception;
}
