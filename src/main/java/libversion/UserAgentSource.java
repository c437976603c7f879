/*
 * Supplies the user-agent string that LibraryVersionsProvider assembles from library name/version
 * pairs.
 */
package libversion;

public interface UserAgentSource {
    String getUserAgent();
}
