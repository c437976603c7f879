// Stand-in for the Google Mobile Ads SDK (play-services-ads, not served here): the adapters' states
// after initialisation; the placeholder SDK has no mediation adapters.
package com.google.android.gms.ads.initialization;

import java.util.Collections;
import java.util.Map;

public interface InitializationStatus {
    Map<String, Object> getAdapterStatusMap();

    InitializationStatus READY = new InitializationStatus() {
        @Override
        public Map<String, Object> getAdapterStatusMap() {
            return Collections.emptyMap();
        }
    };
}
