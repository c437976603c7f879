package whatsapp.scan.whatscan.ui.activity.subscribe;

import strings.StringDecoder;

/**
 * The paywall's A/B variants: the key stored and read for the test (the variant's name), the
 * subscription product each sells and the tag of its free-trial offer (empty when it has none).
 * The product ids and tags are the app's hidden strings, like those in app.billing.SubscriptionPrefs.
 */
public enum SubsAbType {
    Default(StringDecoder.decode("", ""), StringDecoder.decode("", "")),
    Sub_A(StringDecoder.decode("", ""), StringDecoder.decode("", "")),
    Sub_B(StringDecoder.decode("", ""), StringDecoder.decode("", "")),
    Sub_B_Review(StringDecoder.decode("", ""), StringDecoder.decode("", ""));

    /** The variant chosen for this run, once the paywall has picked it. */
    public static SubsAbType currentSubType;

    public final String key;
    public final String productId;
    public final String freeTag;

    SubsAbType(String productId, String freeTag) {
        this.key = name();
        this.productId = productId;
        this.freeTag = freeTag;
    }

    /** The variant stored under the given key, or Default. */
    public static SubsAbType getAbTypeFromType(String type) {
        for (SubsAbType value : values()) {
            if (value.key.equals(type)) {
                return value;
            }
        }
        return Default;
    }
}
