/*
 * Runnable that calls onConnectionLost on its WebViewHost when kind is 0 and refreshPage for any
 * other kind, so either call can be queued to run later.
 */
package app.web;

public final class ViewTask implements Runnable {

    public final int kind;
    public final WebViewHost target;

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                this.target.onConnectionLost();
                return;
            default:
                this.target.refreshPage();
        }
    }

    public ViewTask(WebViewHost target, int kind) {
        this.kind = kind;
        this.target = target;
    }
}
