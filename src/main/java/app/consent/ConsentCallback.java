package app.consent;

public interface ConsentCallback {
    void onFormLoaded();
    void onFormShown();
    void onDismissed();
    void onError(String error);
    void onStatus(int consentStatus);
}
