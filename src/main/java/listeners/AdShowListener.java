package listeners;

/** A screen that says whether ads may be shown over it (the paywall says no). */
public interface AdShowListener {

    boolean shouldShowAd();
}
