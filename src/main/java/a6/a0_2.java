package a6;

import callback.PurchaseCallback;

/** Deferred billing callback (merged by the shrinker; the int picks the case): 3 reports a purchase that could not run. */
public final class a0_2 implements Runnable {

    public final Object target;
    public final Object argument;
    public final int type;

    public a0_2(Object target, Object argument, int type) {
        this.target = target;
        this.argument = argument;
        this.type = type;
    }

    @Override
    public void run() {
        switch (type) {
            case 3:
                ((PurchaseCallback) target).onError((String) argument);
                break;
            default:
                throw new IllegalStateException("no case " + type);
        }
    }
}
