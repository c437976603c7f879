package app.transport;

/** Where events are delivered: the backend's name, its extras and the priority of the delivery. */
public final class DeliveryContext {

    public final String backendName;
    public final byte[] extras;
    public final int priority;

    public DeliveryContext(String backendName, byte[] extras, int priority) {
        this.backendName = backendName;
        this.extras = extras;
        this.priority = priority;
    }
}
