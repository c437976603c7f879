package app.log;

import logtree.Logs;

/**
 * Log tree that discards every message.
 */
public class EmptyLogger extends Logs.Tree {
    @Override
    public void log(int level, String tag, String message, Throwable throwable) {

    }
}
