/*
 * Drives one purchase through billing's purchase callback three times and watches what reaches the
 * order route and what Utils.INSTANCE.isReportOrderInfo says about it. While the order route is
 * overridden with a plain 200 answer, the purchase is posted but the flag stays false. Once reset
 * restores the catalogue answer, the flag turns true. A further update with the same purchase then
 * posts nothing.
 */
package com.evnovex;

import static com.evnovex.ui.SubMainFragmentTest.posts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.provider.Settings;

import androidx.test.core.app.ApplicationProvider;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.belsaren.mango.tubeflim.BackendTest;
import com.belsaren.mango.tubeflim.Host;
import com.evnovex.billing.BillingDataSource;

import kotlinx.coroutines.CoroutineScopeKt;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;

/**
 * BillingManager reports each purchase until the server takes it. The app starts once per process,
 * as on a device, so one reporter runs (each start in a test JVM adds one, and their writes of the
 * order list would overlap).
 */
@RunWith(RobolectricTestRunner.class)
public class OrderReportTest extends BackendTest {

    @Test
    public void aPurchaseIsReportedUntilTheServerTakesItWithA202() throws Exception {
        // Waiting until BillingManager has a subscription repo makes sure startup has finished
        // before purchases are fed in.
        assertTrue(Host.settle(() -> BillingManager.INSTANCE.getSubRepo() != null));
        Host.runAWhile(); // the reporter starts collecting
        Application app = ApplicationProvider.getApplicationContext();
        // A device has an ANDROID_ID; the order record is kept under its hash.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60718");
        BillingDataSource billing = BillingDataSource.getInstance(app,
                CoroutineScopeKt.MainScope(), new String[0], new String[0], new String[0]);
        // The Play Billing Purchase reads any purchaseState other than 4 as purchased, so 0 here
        // yields a purchased order. The packageName is taken from the app so it matches the
        // running package.
        Purchase purchase = new Purchase("{\"orderId\": \"GPA.1\", \"packageName\": \"" + app.getPackageName()
                + "\", \"productId\": \"premium_year\", \"purchaseTime\": 1, \"purchaseState\": 0,"
                + " \"purchaseToken\": \"token-1\", \"acknowledged\": true}", "signature");
        BillingResult ok = BillingResult.newBuilder().setResponseCode(BillingClient.BillingResponseCode.OK).build();

        // The override makes the report go out while leaving the purchase unreported, as the
        // assertion below checks.
        backend.answer("POST v1/subscription/order", "{\"status\": 200}");
        // The count taken before the update lets the wait below notice the first new post,
        // whatever was sent earlier in the run.
        long before = posts("/v1/subscription/order");
        billing.onPurchasesUpdated(ok, new ArrayList<>(Collections.singletonList(purchase)));
        assertTrue(Host.settle(() -> posts("/v1/subscription/order") > before));
        // Settle only sees the request arrive; running a while more lets the app handle the 200
        // answer before the flag is read.
        Host.runAWhile();
        assertFalse(Utils.INSTANCE.isReportOrderInfo(purchase));

        // Clearing the overrides gives the order route its catalogue body again, which this test's
        // name says is a 202.
        backend.reset();
        billing.onPurchasesUpdated(ok, new ArrayList<>(Collections.singletonList(purchase)));
        assertTrue(Host.settle(() -> Utils.INSTANCE.isReportOrderInfo(purchase)));
        // The count once the purchase is reported is the baseline; a third identical update must
        // not raise it.
        long reported = posts("/v1/subscription/order");
        billing.onPurchasesUpdated(ok, new ArrayList<>(Collections.singletonList(purchase)));
        Host.runAWhile();
        assertEquals(reported, posts("/v1/subscription/order"));
    }
}
