/*
 * Checks that the policy screen loads the address from its start intent into its web view. Under
 * Robolectric, setup throws at the screen's signature check, and the URL must still have been
 * loaded.
 */
package whatsapp.scan.whatscan.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import strings.StringDecoder;

@RunWith(RobolectricTestRunner.class)
public class WhatScanPolicyActivityTest {

    @Test
    public void policyPageLoadsItsAddress() {
        // The extra's key comes from StringDecoder; the value is the address the web view is
        // expected to load.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WhatScanPolicyActivity.class)
                .putExtra(StringDecoder.decode("", ""), "https://policy.example/privacypolicy.html");
        org.robolectric.android.controller.ActivityController<WhatScanPolicyActivity> controller =
                Robolectric.buildActivity(WhatScanPolicyActivity.class, intent);
        try {
            controller.setup();
            fail("the signature check lets no unsigned app through");
        } catch (RuntimeException expected) {
        }
        // The assertion only passes if the screen loads the URL before its check throws; with no
        // load, the shadow reports no last URL.
        assertEquals("https://policy.example/privacypolicy.html",
                shadowOf(controller.get().webView).getLastLoadedUrl());
    }
}
