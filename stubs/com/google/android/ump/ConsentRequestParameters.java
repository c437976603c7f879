// Stand-in for the UMP SDK's ConsentRequestParameters (com.google.android.ump:user-messaging-platform, not
// served here): the parameters of a consent information update; the members the app calls. It is the
// params.ConsentParams that ConsentInformation.requestConsentInfoUpdate takes.
package com.google.android.ump;

import params.ConsentParams;

public class ConsentRequestParameters extends ConsentParams {

    private ConsentRequestParameters(Builder builder) {
        super(builder.params);
    }

    public boolean isTagForUnderAgeOfConsent() {
        return tagForUnderAge;
    }

    public static class Builder {
        private final ConsentParams.Builder params = new ConsentParams.Builder();

        public Builder setTagForUnderAgeOfConsent(boolean tagForUnderAgeOfConsent) {
            params.tagForUnderAge = tagForUnderAgeOfConsent;
            return this;
        }

        public ConsentRequestParameters build() {
            return new ConsentRequestParameters(this);
        }
    }
}
