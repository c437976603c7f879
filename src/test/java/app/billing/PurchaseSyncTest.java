/*
 * Runs the paywall's restore and buy requests against Play Billing under Robolectric, where no
 * store answers, and records each callback's name in answers. setUp swaps the io scheduler for a
 * trampoline, so idling the main looper delivers the answer before the assertions.
 * ScreenTestSupport.fresh runs before and after each test to reset shared state.
 */
package app.billing;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import app.rx.schedulers.RxSchedulers;
import callback.*;
import com.android.billingclient.api.Purchase;
import io.reactivex.schedulers.Schedulers;
import java.util.*;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import share.ShareHelper;
import v4.BillingManager;
import whatsapp.scan.whatscan.ScreenTestSupport;

/** The paywall's buy (PurchaseFlow) and restore requests on real Play Billing: no store here, unpaid. */
@RunWith(RobolectricTestRunner.class)
public class PurchaseSyncTest {

    private Activity activity;
    private final List<String> answers = new ArrayList<>();

    /**
     * One object serves as both callback types, and each method only records which answer came, so
     * a test compares the sequence of answers.
     */
    private class Listener implements PurchaseCallback, PurchasesQueryCallback {
        public void onFailure(String errorCode) { answers.add("failure"); }
        public void onError(String errorCode) { answers.add("error"); }
        public void onPurchasesUpdated(List<Purchase> purchases) { answers.add("purchased"); }
        public void onPurchases(ArrayList<Purchase> purchases) { answers.add("purchases"); }
    }

    @Before
    public void setUp() throws Exception {
        ScreenTestSupport.fresh();
        // the answers hop through the io scheduler to the main thread: keep that hop on this thread
        RxSchedulers.ioScheduler = Schedulers.trampoline();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() throws Exception {
        // The scheduler override is cleared so it does not carry over to other tests.
        RxSchedulers.ioScheduler = null;
        ScreenTestSupport.fresh();
    }

    @Test
    public void restoringWithoutTheStoreFailsAndLeavesTheUserUnpaid() {
        PurchaseSync.queryPurchases(activity, new Listener());
        shadowOf(Looper.getMainLooper()).idle();
        // Exactly one error arrives, and no purchases list follows it.
        assertEquals(Collections.singletonList("error"), answers);
        assertFalse(ShareHelper.isAdFree(activity));
        // nothing outstanding: the connection is let go
        assertNull(BillingManager.getInstance().client);
    }

    @Test
    public void buyingWithoutTheStoreFailsBeforeAnyPurchaseFlow() {
        ArrayList<String> products = new ArrayList<>(Collections.singletonList("premium_weekly"));
        // The PurchaseFlow is passed as the details callback, and with no store the details query
        // errors, so no purchase callback is ever registered.
        BillingManager.getInstance().queryDetails(activity.getApplicationContext(), products, "subs",
                new PurchaseFlow("premium_weekly", "trial", activity, new Listener()));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Collections.singletonList("error"), answers);
        assertNull(BillingManager.getInstance().purchaseCallback);
        assertFalse(ShareHelper.isAdFree(activity));
    }
}
