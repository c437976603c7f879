package a6;

import callback.PurchasesQueryCallback;

/** Deferred billing callback (merged by the shrinker; the int picks the case): 7 reports a failed purchases query. */
public final class n_2 implements Runnable {

    public final Object target;
    public final Object argument;
    public final int type;

    public n_2(Object target, Object argument, int type) {
        this.target = target;
        this.argument = argument;
        this.type = type;
    }

    @Override
    public void run() {
        switch (type) {
            case 7:
                ((PurchasesQueryCallback) target).onFailure((String) argument);
                break;
            default:
                throw new IllegalStateException("no case " + type);
        }
    }
}
