package screen;

/** A web page screen that says whether its page may show a view (a video) full screen. */
public interface FullScreenProvider {

    boolean isFullScreen();
}
