/*
 * Creates a LibraryVersion on demand, asking the stored provider for the version using the Context
 * taken from the component lookup.
 */
package libversion;

import android.content.Context;

import components.InstanceFactory;
import components.InstanceLookup;

public final class LibraryVersionFactory implements InstanceFactory {
    public final String libraryName;
    public final LibraryVersionComponents.ContextVersionProvider<Context> versionProvider;

    public LibraryVersionFactory(String libraryName, LibraryVersionComponents.ContextVersionProvider<Context> versionProvider) {
        this.libraryName = libraryName;
        this.versionProvider = versionProvider;
    }

    @Override
    public final Object create(InstanceLookup component) {
        String libraryName = this.libraryName;
        // A null version from the provider makes the LibraryVersion constructor throw a
        // NullPointerException.
        String version = this.versionProvider.resolveVersion((Context) component.get(Context.class));
        return new LibraryVersion(libraryName, version);
    }
}
