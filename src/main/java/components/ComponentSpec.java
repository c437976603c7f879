package components;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Describes a component: the class it provides, its type (0 a plain component, 1 one of a set of values),
 * the classes it requires and the factory that makes it.
 */
public final class ComponentSpec<T> {

    public final Class<T> providedType;
    public final int type;
    public final List<Requirement> requirements;
    public final InstanceFactory factory;

    private ComponentSpec(Class<T> providedType, int type, List<Requirement> requirements, InstanceFactory factory) {
        this.providedType = providedType;
        this.type = type;
        this.requirements = requirements;
        this.factory = factory;
    }

    public static <T> Builder<T> builder(Class<T> providedType) {
        return new Builder<>(providedType);
    }

    /** The instance, made by the factory with the lookup's dependencies (each required class must be there). */
    public T create(InstanceLookup lookup) {
        for (Requirement requirement : requirements) {
            if (lookup.get(requirement.type) == null) {
                throw new IllegalStateException("Missing required dependency " + requirement.type.getName());
            }
        }
        return providedType.cast(factory.create(lookup));
    }

    public static final class Builder<T> {
        public final Class<T> providedType;
        public int type;
        public InstanceFactory factory;
        private final List<Requirement> requirements = new ArrayList<>();

        Builder(Class<T> providedType) {
            this.providedType = providedType;
        }

        public Builder<T> add(Requirement requirement) {
            if (requirement.type == providedType) {
                throw new IllegalArgumentException("Components are not allowed to depend on interfaces they themselves provide.");
            }
            requirements.add(requirement);
            return this;
        }

        public ComponentSpec<T> build() {
            if (factory == null) {
                throw new IllegalStateException("Missing required property: factory.");
            }
            return new ComponentSpec<>(providedType, type, Collections.unmodifiableList(new ArrayList<>(requirements)), factory);
        }
    }
}
