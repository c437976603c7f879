package adclient;

/** Told that an ad was clicked. */
public interface AdClickListener {
    void onAdClicked();
}
