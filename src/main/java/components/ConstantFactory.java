package components;

/** Gives the same instance every time. */
public class ConstantFactory implements InstanceFactory {

    public final Object value;

    public ConstantFactory(Object value) {
        this.value = value;
    }

    @Override
    public Object create(InstanceLookup lookup) {
        return value;
    }
}
