package events;

/** A listener kept in a listener set until it is removed. */
public interface Listener {
}
