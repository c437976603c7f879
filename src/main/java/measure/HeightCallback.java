package measure;

/** Receives the tallest height measured over a set of views. */
public interface HeightCallback {
    void onHeightChanged(int height);
}
