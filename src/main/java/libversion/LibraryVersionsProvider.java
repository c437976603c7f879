/*
 * Builds a user-agent string of name/version entries separated by single spaces. The set given to
 * the constructor is joined once and cached. Each getUserAgent call then appends whatever the
 * registry currently lists, so later registrations appear without rebuilding.
 */
package libversion;

import java.util.Iterator;
import java.util.Set;

public class LibraryVersionsProvider implements UserAgentSource {
    public final LibraryVersionRegistry heartbeatInfo;
    public final String userAgent;

    public LibraryVersionsProvider(Set<LibraryInfo> libraryInfos, LibraryVersionRegistry heartbeatInfo) {
        this.userAgent = joinVersions(libraryInfos);
        this.heartbeatInfo = heartbeatInfo;
    }

    /**
     * Example: entries x with version 1 and y with version 2 join as "x/1 y/2". An empty set gives
     * an empty string, and the order follows the set's iterator.
     */
    public static String joinVersions(Set<LibraryInfo> infos) {
        StringBuilder sb = new StringBuilder();
        Iterator<LibraryInfo> iterator = infos.iterator();
        while (iterator.hasNext()) {
            LibraryInfo info = iterator.next();
            sb.append(info.getLibraryName());
            sb.append('/');
            sb.append(info.getVersion());
            if (iterator.hasNext()) {
                sb.append(' ');
            }
        }
        return sb.toString();
    }

    @Override
    public String getUserAgent() {
        String userAgent;
        if (heartbeatInfo.getLibraryVersions().isEmpty()) {
            return this.userAgent;
        } else {
            // Libraries registered later are appended to the fixed set.
            userAgent = this.userAgent + ' ' + joinVersions(this.heartbeatInfo.getLibraryVersions());
        }
        return userAgent;
    }
}
