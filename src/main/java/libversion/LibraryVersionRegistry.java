package libversion;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

/** The libraries registered after start-up, added to the user agent's fixed set. */
public class LibraryVersionRegistry {

    private final Set<LibraryInfo> versions = new LinkedHashSet<>();

    public synchronized void register(LibraryInfo info) {
        versions.add(info);
    }

    public synchronized Set<LibraryInfo> getLibraryVersions() {
        return Collections.unmodifiableSet(new LinkedHashSet<>(versions));
    }
}
