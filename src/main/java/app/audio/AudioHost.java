package app.audio;

/** The screen hosting an audio page: told when the user taps the page's player area. */
public interface AudioHost {
    void onAudioViewClicked();
}
