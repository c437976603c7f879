package app.contract;

/** A list screen, adapter or presenter that switches its list into and out of select mode. */
public interface PresenterView {

    void setSelectMode(boolean selectMode);
}
