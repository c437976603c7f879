package state;

/** A flag that a posted runnable (ViewActionRunner kind 2) raises. */
public final class DeferredFlag {
    public volatile boolean raised;
}
