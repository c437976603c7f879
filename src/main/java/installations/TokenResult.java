package installations;

/** An installation's auth token, sent with the requests that need it. */
public interface TokenResult {
    String getToken();
}
