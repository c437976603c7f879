package remote;

import java.util.HashMap;
import java.util.HashSet;

/** A client of a remote service. */
public class RemoteClient {

    /** The priorities each priority may stand in for, by priority. */
    public static final HashMap<Integer, HashSet<Integer>> PRIORITY_MAP = new HashMap<>();

    public final String name;

    public RemoteClient(String name) {
        this.name = name;
    }

    /** A failed call: its status code and message. */
    public static class Failure {
        public final int statusCode;
        public final String message;

        public Failure(int statusCode, String message) {
            this.statusCode = statusCode;
            this.message = message;
        }

        public Exception toException() {
            return new Exception(statusCode + ": " + message);
        }
    }
}
