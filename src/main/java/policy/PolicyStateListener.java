package policy;

/** A screen that closes itself when the policy state says so. */
public interface PolicyStateListener {

    void onFinishRequested(boolean shouldFinish);
}
