package ads;

/** Marks the app's objects that may be registered as a listener of rewarded or purchase results. */
public interface RewardedAdapter {
}
