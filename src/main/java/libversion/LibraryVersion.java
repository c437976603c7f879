/*
 * Immutable value pairing a library name with its version string, and each is rejected when null.
 * equals accepts any LibraryInfo, not only this class, and compares name and version through the
 * getters. hashCode mixes both fields, so equal values hash alike.
 */
package libversion;

public final class LibraryVersion extends LibraryInfo {

    public final String libraryName;

    public final String version;

    public LibraryVersion(String libraryName, String version) {
        // Both null checks run in the constructor, so every instance has non-null fields and
        // equals, hashCode and toString cannot dereference a null.
        if (libraryName == null) {
            throw new NullPointerException("Null libraryName");
        }
        this.libraryName = libraryName;
        if (version == null) {
            throw new NullPointerException("Null version");
        }
        this.version = version;
    }

    @Override
    public String getLibraryName() {
        return libraryName;
    }

    @Override
    public String getVersion() {
        return version;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof LibraryInfo) {
            LibraryInfo that = (LibraryInfo) o;
            return this.libraryName.equals(that.getLibraryName())
                    && this.version.equals(that.getVersion());
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Each step multiplies by 1000003 and then XORs in one field's hash, so swapping name and
        // version usually gives a different result.
        int h$ = 1;
        h$ *= 1000003;
        h$ ^= this.libraryName.hashCode();
        h$ *= 1000003;
        h$ ^= this.version.hashCode();
        return h$;
    }

    @Override
    public String toString() {
        return "LibraryVersion{"
                + "libraryName=" + libraryName + ", "
                + "version=" + version
                + "}";
    }

}
