/*
 * Runnable that hands its stored flag to setConnected on the WebBridge's host, so the call can be
 * queued and run later.
 */
package app.web;

public final class ConnectionTask implements Runnable {

    public final WebBridge host;
    public final boolean enabled;

    @Override
    public final void run() {
        this.host.host.setConnected(this.enabled);
    }

    public ConnectionTask(WebBridge host, boolean enabled) {
        this.host = host;
        this.enabled = enabled;
    }
}
