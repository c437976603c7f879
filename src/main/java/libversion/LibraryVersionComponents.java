/*
 * Builds component specs that publish a LibraryInfo into the component registry. libraryComponent
 * wraps a fixed name and version in a constant factory. contextLibraryComponent declares a
 * required Context and defers to LibraryVersionFactory, which resolves the version from that
 * Context when the component is created.
 */
package libversion;

import android.content.Context;

import components.ComponentSpec;
import components.ConstantFactory;
import components.Requirement;

public class LibraryVersionComponents {

    public static ComponentSpec<?> libraryComponent(String libraryName, String version) {
        LibraryVersion libraryVersion = new LibraryVersion(libraryName, version);
        ComponentSpec.Builder builder = ComponentSpec.builder(LibraryInfo.class);
        builder.type = 1;
        builder.factory = new ConstantFactory(libraryVersion);
        return builder.build();
    }

    /**
     * Turns a value, here the Context, into a version string when the component is created.
     */
    public interface ContextVersionProvider<T> {
        String resolveVersion(T t);
    }

    public static ComponentSpec<?> contextLibraryComponent(String libraryName, ContextVersionProvider<Context> contextVersionProvider) {
        ComponentSpec.Builder builder = ComponentSpec.builder(LibraryInfo.class);
        builder.type = 1;
        // Declaring Context as required is what lets LibraryVersionFactory fetch it from the
        // lookup in create.
        builder.add(Requirement.required(Context.class));
        builder.factory = new LibraryVersionFactory(libraryName, contextVersionProvider);
        ComponentSpec<?> componentRegistrar = builder.build();
        return componentRegistrar;
    }
}
