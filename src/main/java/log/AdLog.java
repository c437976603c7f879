package log;

import app.log2.Logger;

/** The ad loaders' log: each failed step of a waterfall, in the app's log. */
public class AdLog {
    private static AdLog instance;

    public static synchronized AdLog getInstance() {
        if (instance == null) {
            instance = new AdLog();
        }
        return instance;
    }

    public void log(String message) {
        Logger.getInstance().log("ads: " + message);
    }
}
