package j0;

import callback.PurchaseCallback;

/** Deferred billing callback (merged by the shrinker; the int picks the case): 6 reports a failed purchase flow. */
public final class g implements Runnable {

    public final Object target;
    public final Object argument;
    public final int type;

    public g(Object target, Object argument, int type) {
        this.target = target;
        this.argument = argument;
        this.type = type;
    }

    @Override
    public void run() {
        switch (type) {
            case 6:
                ((PurchaseCallback) target).onFailure((String) argument);
                break;
            default:
                throw new IllegalStateException("no case " + type);
        }
    }
}
