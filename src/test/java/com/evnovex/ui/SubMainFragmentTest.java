/*
 * Robolectric tests that go through the home activity and the local backend to the Premium tab and
 * the Mine → Subscription family pages. They check that the server's two plans are shown and that
 * a buy click with no billing leaves the button as it was and posts no order. They check that the
 * family account page shows the members, lets only the master add one, and sends the added id and
 * account as query parameters. They check that tryCount and init bound the retries of a failing
 * plan list. They check that SubscriptionRepo.canPurchase follows billing's details and purchases.
 * The posts counter is shared with OrderReportTest.
 */
package com.evnovex.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.test.core.app.ApplicationProvider;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import com.belsaren.mango.tubeflim.BackendTest;
import com.belsaren.mango.tubeflim.Host;
import com.belsaren.mango.tubeflim.R;
import com.belsaren.mango.tubeflim.modules.animes.movies.view.AnimeMoviePagerFragmentTest;
import com.belsaren.mango.tubeflim.modules.main.view.MainPageActivity;
import com.belsaren.mango.tubeflim.modules.mine.view.MineTest;
import com.belsaren.mango.tubeflim.utils.AppConfig;
import com.evnovex.BillingManager;
import com.evnovex.SubscriptionRepo;
import com.evnovex.billing.BillingDataSource;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Map;

/** The Premium tab's plans (billing, absent here, answers unpaid), the family account page from Mine → Subscription; the plan list's retries. */
@RunWith(RobolectricTestRunner.class)
public class SubMainFragmentTest extends BackendTest {


    /** How many requests the app has sent to this path of the stand-in. */
    public static long posts(String path) {
        // encodedPath keeps its leading slash, so callers pass "/v1/…" while route keys given to
        // backend.answer go without it. Method and query string are not compared, so every request
        // to the path counts.
        return backend.requests().stream()
                .filter(request -> request.getRequestUrl().encodedPath().equals(path)).count();
    }

    /** The Premium tab's page, opened from home (other pages hold views with the same ids). */
    private static View premiumTab() throws InterruptedException {
        MainPageActivity home = Host.home();
        // The tab is clicked only once its nav item shows; clicking earlier would do nothing the
        // test could wait on.
        assertTrue(Host.settle(() -> home.findViewById(R.id.nav_premium).getVisibility() == View.VISIBLE));
        home.findViewById(R.id.nav_premium).performClick();
        // The wait ends only when the fragment exists, has a view, and its plan list holds exactly
        // two rows, one for each plan the server lists.
        assertTrue(Host.settle(() -> {
            SubMainFragment tab = AnimeMoviePagerFragmentTest.fragment(home, SubMainFragment.class);
            return tab != null && tab.getView() != null
                    && ((LinearLayout) tab.getView().findViewById(R.id.ll_sub_plans)).getChildCount() == 2;
        }));
        // The fragment is looked up again because the one found inside the lambda is local to it.
        return AnimeMoviePagerFragmentTest.fragment(home, SubMainFragment.class).getView();
    }

    @Test
    public void thePlansFromTheServerShowAndBuyingStaysUnpaid() throws Exception {
        View home = premiumTab();
        LinearLayout plans = home.findViewById(R.id.ll_sub_plans);
        ViewGroup month = (ViewGroup) plans.getChildAt(0);
        // In a plan row, child 0 is the product id text; the month plan comes first and the year
        // plan second.
        assertEquals("premium_month", ((TextView) month.getChildAt(0)).getText().toString());
        assertEquals("premium_year", ((TextView) ((ViewGroup) plans.getChildAt(1)).getChildAt(0)).getText().toString());

        // Child 3 of the row is the buy button.
        TextView buy = (TextView) month.getChildAt(3);
        long orders = posts("/v1/subscription/order");
        buy.performClick();
        Host.runAWhile();
        // With no purchase completed, the button must remain enabled with its get_premium text,
        // and no order post may be added.
        assertTrue(buy.isEnabled());
        assertEquals(home.getContext().getString(R.string.get_premium), buy.getText().toString());
        assertEquals(orders, posts("/v1/subscription/order"));
    }

    /** Mine → Subscription with the family plan the stand-in answers (its master or a member), then "Manage account". */
    private static View familyAccount(int master) throws InterruptedException {
        // paySwitch 1 is what lets AppConfig.paySwitch become true, which the wait below requires
        // before Mine → Subscription is opened.
        backend.answer("POST v1/user/channel/config", "{\"status\": 200, \"model\": {\"paySwitch\": 1}}");
        // The master flag comes from the argument: 1 for the organiser and 0 for a plain member.
        // The account FAM-1001 is later expected as the add request's account parameter.
        backend.answer("GET v1/family/account", "{\"status\": 200, \"model\": {\"account\": \"FAM-1001\","
                + " \"maxMember\": 5, \"userId\": \"u1\", \"orderId\": \"GPA.1\", \"master\": " + master + "}}");
        MainPageActivity home = MineTest.home();
        assertTrue(Host.settle(() -> AppConfig.paySwitch));
        Fragment subscription = MineTest.open(home, MineTest.view(MineTest.mine(home), R.id.rl_sub), R.id.subscribeFamilyFragment);
        // The family plan row only becomes visible once the family account answer has been
        // handled, so "Manage account" is clicked after that.
        assertTrue(Host.settle(() -> MineTest.view(subscription, R.id.rl_sub_family_plan).getVisibility() == View.VISIBLE));
        Fragment page = MineTest.open(home, MineTest.view(subscription, R.id.tv_manage_account), R.id.nav_billing_family_account);
        assertTrue(page instanceof FamilyAccountFragment);
        return page.getView();
    }

    /**
     * A member row holds the id in column 0 and the role text in column 1.
     */
    private static String member(LinearLayout members, int row, int column) {
        return ((TextView) ((ViewGroup) members.getChildAt(row)).getChildAt(column)).getText().toString();
    }

    @Test
    public void theMasterSeesTheFamilyAccountsMembersAndAddsOne() throws Exception {
        View page = familyAccount(1);
        LinearLayout members = page.findViewById(R.id.ll_family_members);
        // Before the members override below, the list shows two rows, and row 0 carries the
        // organiser role.
        assertTrue(Host.settle(() -> members.getChildCount() == 2));
        assertEquals(page.getContext().getString(R.string.organizer_text), member(members, 0, 1));
        assertEquals(View.VISIBLE, page.findViewById(R.id.ll_add_member).getVisibility());

        // The refreshed list after the add must include u3, so the members route is overridden
        // with three entries.
        backend.answer("GET v1/family/members", "{\"status\": 200, \"model\": [{\"memberId\": \"u1\", \"master\": 1},"
                + " {\"memberId\": \"u2\", \"master\": 0}, {\"memberId\": \"u3\", \"master\": 0}]}");
        ((EditText) page.findViewById(R.id.et_member_id)).setText(" u3 ");
        // The field holds " u3 " with spaces, yet the request below must carry memberId "u3", so
        // the input is trimmed before sending.
        page.findViewById(R.id.tv_add_member).performClick();
        assertTrue(Host.settle(() -> members.getChildCount() == 3));
        assertTrue(backend.requests().stream().anyMatch(request ->
                request.getRequestUrl().encodedPath().equals("/v1/family/member/add")
                        && "u3".equals(request.getRequestUrl().queryParameter("memberId"))
                        && "FAM-1001".equals(request.getRequestUrl().queryParameter("account"))));
        // endsWith is used because the id column shows text before the id.
        assertTrue(member(members, 2, 0).endsWith("u3"));
        assertEquals(page.getContext().getString(R.string.member_text), member(members, 2, 1));
    }

    @Test
    public void aMemberWhoIsNotTheMasterOnlySeesTheList() throws Exception {
        View page = familyAccount(0);
        LinearLayout members = page.findViewById(R.id.ll_family_members);
        assertTrue(Host.settle(() -> members.getChildCount() == 2));
        // With master 0 the add row is gone, while the member list still loads.
        assertEquals(View.GONE, page.findViewById(R.id.ll_add_member).getVisibility());
    }

    /** A plan list without plans is asked for again 7 s later while the budget of retries lasts; init renews it. */
    @Test
    public void aFailedPlanListIsAskedAgainUntilTheRetryBudgetIsSpent() throws Exception {
        // Letting startup's own list request finish keeps it out of the count taken below.
        Host.runAWhile(); // the start's own ask is answered
        Application app = ApplicationProvider.getApplicationContext();
        // A 500 makes every following plan list request fail.
        backend.answer("GET v1/subscription/list", "{\"status\": 500}");
        // tryCount is a static double field, hence setDouble with a null target.
        Field tries = BillingManager.class.getDeclaredField("tryCount");
        tries.setAccessible(true);
        Method initRepo = BillingManager.class.getDeclaredMethod("initRepo", Application.class);
        initRepo.setAccessible(true);

        long before = posts("/v1/subscription/list");
        // Setting the budget to 5 leaves no retries, so initRepo should ask only once.
        tries.setDouble(null, 5);
        initRepo.invoke(BillingManager.INSTANCE, app);
        // 9 s is longer than the 7 s retry delay, so a retry would have been counted if the budget
        // allowed one. The expected total is the count before plus the single ask.
        Thread.sleep(9000);
        assertEquals(before + 1, posts("/v1/subscription/list"));

        // init renews the budget, so the wait sees two more requests: init's own ask and a retry 7
        // s after it.
        BillingManager.INSTANCE.init(app);
        assertTrue(Host.settle(() -> posts("/v1/subscription/list") == before + 3));
        // The budget is spent again so the failing list is not asked for again after this test
        // ends.
        tries.setDouble(null, 5);
    }

    private static boolean now(Flow<Boolean> flow) throws InterruptedException {
        // runBlocking with FlowKt.first blocks until the flow emits once and returns that value.
        // For a flow backed by state this is its current value.
        return (Boolean) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, next) -> FlowKt.first(flow, next));
    }

    /** A plan can be bought only once billing gave its details and while it is not purchased. */
    @Test
    @SuppressWarnings("unchecked")
    public void aPlanCanBeBoughtOnlyWithItsDetailsAndWhileUnpurchased() throws Exception {
        assertTrue(Host.settle(() -> BillingManager.INSTANCE.getSubRepo() != null));
        SubscriptionRepo repo = BillingManager.INSTANCE.getSubRepo();
        // Before billing has given family_month's details, the plan cannot be bought; an id
        // billing does not know is also refused.
        assertFalse(now(repo.canPurchase("family_month")));
        assertFalse(now(repo.canPurchase("unknown")));

        Application app = ApplicationProvider.getApplicationContext();
        BillingDataSource billing = BillingDataSource.getInstance(app,
                CoroutineScopeKt.MainScope(), new String[0], new String[0], new String[0]);
        // skuDetailsMap is private and maps each product id to a MutableStateFlow of its details.
        // The cast below fails unless the map already holds an entry for family_month.
        Field details = BillingDataSource.class.getDeclaredField("skuDetailsMap");
        details.setAccessible(true);
        // As billing answers the plan's details.
        ((MutableStateFlow<SkuDetails>) ((Map<String, ?>) details.get(billing)).get("family_month")).setValue(
                new SkuDetails("{\"productId\": \"family_month\", \"type\": \"subs\", \"price\": \"$4.99\"}"));
        assertTrue(now(repo.canPurchase("family_month")));

        // A purchased family_month, delivered as billing would deliver it, makes canPurchase false
        // again even though its details are present.
        billing.onPurchasesUpdated(BillingResult.newBuilder().setResponseCode(BillingClient.BillingResponseCode.OK).build(),
                new ArrayList<>(Collections.singletonList(new Purchase("{\"orderId\": \"GPA.2\", \"productId\": \"family_month\","
                        + " \"purchaseState\": 0, \"purchaseToken\": \"token-2\", \"acknowledged\": true}", "signature"))));
        assertFalse(now(repo.canPurchase("family_month")));
    }
}
