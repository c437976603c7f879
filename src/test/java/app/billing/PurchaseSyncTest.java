package app.billing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.android.billingclient.api.Purchase;

import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.rx.schedulers.RxSchedulers;
import callback.PurchaseCallback;
import callback.PurchasesQueryCallback;
import share.ShareHelper;
import v4.BillingManager;
import whatsapp.scan.whatscan.util.SharedPrefs;

/**
 * J19: the paywall's buy and restore requests (SubscribeActivity hands them to PurchaseFlow and
 * PurchaseSync.queryPurchases) against the real Play Billing library, which has no store here: unpaid.
 */
@RunWith(RobolectricTestRunner.class)
public class PurchaseSyncTest {

    private Activity activity;
    private final List<String> answers = new ArrayList<>();

    @Before
    public void setUp() {
        SharedPrefs.preferences = null;
        // the answers hop through the io scheduler to the main thread: keep that hop on this thread
        RxSchedulers.ioScheduler = Schedulers.trampoline();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() {
        RxSchedulers.ioScheduler = null;
        SharedPrefs.preferences = null;
    }

    private void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private final PurchasesQueryCallback restoreListener = new PurchasesQueryCallback() {
        @Override
        public void onFailure(String errorCode) {
            answers.add("failure");
        }

        @Override
        public void onError(String errorCode) {
            answers.add("error");
        }

        @Override
        public void onPurchases(ArrayList<Purchase> result) {
            answers.add("purchases");
        }
    };

    @Test
    public void restoringWithoutTheStoreFailsAndLeavesTheUserUnpaid() {
        PurchaseSync.queryPurchases(activity, restoreListener);
        idle();
        assertEquals(Collections.singletonList("error"), answers);
        assertFalse(ShareHelper.isAdFree(activity));
        // nothing outstanding: the connection is let go
        assertNull(BillingManager.getInstance().client);

        // the home screen's own query has no listener and changes nothing
        PurchaseSync.queryPurchases(activity, null);
        idle();
        assertFalse(ShareHelper.isAdFree(activity));
    }

    @Test
    public void buyingWithoutTheStoreFailsBeforeAnyPurchaseFlow() {
        PurchaseCallback buyer = new PurchaseCallback() {
            @Override
            public void onFailure(String errorCode) {
                answers.add("failure");
            }

            @Override
            public void onError(String errorCode) {
                answers.add("error");
            }

            @Override
            public void onPurchasesUpdated(List<Purchase> purchaseList) {
                answers.add("purchased");
            }
        };
        ArrayList<String> products = new ArrayList<>();
        products.add("premium_weekly");
        BillingManager.getInstance().queryDetails(activity.getApplicationContext(), products, "subs",
                new PurchaseFlow("premium_weekly", "trial", activity, buyer));
        idle();
        assertEquals(Collections.singletonList("error"), answers);
        assertNull(BillingManager.getInstance().purchaseCallback);
        assertFalse(ShareHelper.isAdFree(activity));
    }

    @Test
    public void pricesAreAskedForOnlyWhileNoneIsStored() {
        BillingManager.getInstance().operation = null;
        SharedPrefs.getInstance().putString2(activity, "", "$4.99");
        PurchaseSync.restoreIfNeeded(activity);
        assertNull(BillingManager.getInstance().operation);

        SharedPrefs.getInstance().putString2(activity, "", "");
        PurchaseSync.restoreIfNeeded(activity);
        idle();
        assertEquals("queryProductDetails", BillingManager.getInstance().operation);
        assertEquals("", SubscriptionPrefs.getStringPref(activity, ""));
    }
}
