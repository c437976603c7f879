package logtree;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** The app's log: each message goes to every planted tree. */
public final class Logs {

    private static final List<Tree> trees = new CopyOnWriteArrayList<>();

    private Logs() {
    }

    /** Where log messages go. */
    public abstract static class Tree {
        public abstract void log(int level, String tag, String message, Throwable throwable);
    }

    public static void plant(Tree tree) {
        trees.add(tree);
    }

    public static void log(int level, String tag, String message, Throwable throwable) {
        for (Tree tree : trees) {
            tree.log(level, tag, message, throwable);
        }
    }
}
