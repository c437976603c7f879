package components;

/** Gives the instances a component's factory depends on, by class. */
public interface InstanceLookup {
    Object get(Class<?> type);
}
