/*
 * Logging sink with four levels, each taking a message and any number of extra arguments.
 */
package ads.callback;

public interface Logger {

    void logVerbose(String message, Object... args);

    void logDebug(String message, Object... args);

    void logInfo(String message, Object... args);

    void logWarning(String message, Object... args);
}
