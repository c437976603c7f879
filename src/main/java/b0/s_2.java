package b0;

import callback.PurchasesQueryCallback;

/** Deferred billing callback (merged by the shrinker; the int picks the case): 5 reports a purchases query that could not run. */
public final class s_2 implements Runnable {

    public final Object target;
    public final Object argument;
    public final int type;

    public s_2(Object target, Object argument, int type) {
        this.target = target;
        this.argument = argument;
        this.type = type;
    }

    @Override
    public void run() {
        switch (type) {
            case 5:
                ((PurchasesQueryCallback) target).onError((String) argument);
                break;
            default:
                throw new IllegalStateException("no case " + type);
        }
    }
}
