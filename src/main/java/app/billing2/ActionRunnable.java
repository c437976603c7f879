/*
 * Packs a target, an argument and an integer type into a Runnable that, when run, casts the two
 * objects by type and does one deferred action: report a failed billing result, complete a task
 * with a callable's outcome, or resume a continuation with a unit value. Each branch casts without
 * checking, so callers must pair the type with objects of the matching classes.
 */
package app.billing2;

import java.util.concurrent.Callable;

import v4.BillingHelper.Session.ResponseHandler;

/**
 * Runs one of several deferred actions, chosen by its type.
 */
public final class ActionRunnable implements Runnable {
    /**
     * Values 0 and 1 select explicit cases; any other value takes the default branch.
     */
    public final int type;
    public final Object target;
    public final Object argument;

    public ActionRunnable(Object target, Object argument, int type) {
        this.type = type;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public void run() {
        switch (type) {
            case 0:
                BillingClient client = (BillingClient) target;
                ResponseListener listener = (ResponseListener) argument;
                androidx.appcompat.widget.q_2 logger = client.billingLogger;
                // The result is fixed, so this branch always reports failure: it logs an event
                // built from it, then hands the same result to the listener.
                BillingResult result = BillingResults.FAILED;
                logger.f(
                    app.shapes.corner.LogEvents.create(
                        24,
                        3,
                        result
                    )
                );
                ((ResponseHandler) listener).onResponse(result);
                return;
            case 1:
                // Exceptions from the callable become the task's exception as they are; other
                // throwables are wrapped in a RuntimeException first.
                try {
                    ((w9.CompletableTask) target).setResult(((Callable) argument).call());
                } catch (Exception e) {
                    ((w9.CompletableTask) target).setException(e);
                } catch (Throwable e) {
                    ((w9.CompletableTask) target).setException(new RuntimeException(e));
                }
                return;
            default:
                ((app.gdpr.ResumableContinuation) argument).resumeOn(((kotlinx.coroutines.b_2) target), eh.UnitValue.INSTANCE);
                return;
        }
    }
}
