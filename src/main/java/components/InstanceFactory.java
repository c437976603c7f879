package components;

/** Makes a component's instance from its dependencies. */
public interface InstanceFactory {
    Object create(InstanceLookup lookup);
}
