package rewarded;

/** A rewarded request's options: the reward amount (0: the network's own). */
public class RewardedOptions {
    public final int amount;

    public RewardedOptions(int amount) {
        this.amount = amount;
    }
}
