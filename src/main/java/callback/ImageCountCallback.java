package callback;

/** Told whether the feedback's image list became empty (the screen then shows its camera icon instead). */
public interface ImageCountCallback {

    void setLoading(boolean empty);
}
