/*
 * These Robolectric tests cover the Mine tab and the pages its rows open, driven from home by
 * taps. The public static helpers above the tests are shared with other areas' tests, as ListsTest
 * imports them. home and mine bring up the tab bar and Mine's page, open taps a view and waits on
 * the NavController, and list lays a RecyclerView out and waits for its rows. The tests check what
 * the app leaves behind: started intents from nextStarted, toasts, stored settings and DbUtils
 * records. Server calls are checked through request, which finds the latest matching recorded
 * call, and param, which reads its query values.
 */
package com.belsaren.mango.tubeflim.modules.mine.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.belsaren.mango.tubeflim.APP;
import com.belsaren.mango.tubeflim.BackendTest;
import com.belsaren.mango.tubeflim.Host;
import com.belsaren.mango.tubeflim.R;
import com.belsaren.mango.tubeflim.backend.Backend;
import com.belsaren.mango.tubeflim.bean.BottomTagInfo;
import com.belsaren.mango.tubeflim.bean.NewsInfo;
import com.belsaren.mango.tubeflim.modules.main.view.MainPageActivity;
import com.belsaren.mango.tubeflim.modules.main.view.MainPageFragment;
import com.belsaren.mango.tubeflim.utils.AppConfig;
import com.belsaren.mango.tubeflim.utils.DbUtils;
import com.belsaren.mango.tubeflim.view.H5ExitView;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.CacheDiskStaticUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Arrays;
import java.util.function.Predicate;

import okhttp3.mockwebserver.RecordedRequest;

/** The Mine tab and the pages its rows open, started from home as a user taps them. */
@RunWith(RobolectricTestRunner.class)
public class MineTest extends BackendTest {
    /**
     * This path part marks feedback posts. Both the feedback page and the cast issues page post to
     * it, and the tests match on it to count and read those posts.
     */
    private static final String FEEDBACK = "v1/new/feedback/";

    // ---- helpers shared with the other areas' tests of pages the Mine tab opens ----

    /** Home with its bottom buttons in place. */
    public static MainPageActivity home() throws InterruptedException {
        // The app is up only once the button tagged 888 exists, which is the button mine taps, so
        // callers can use the tab bar right away.
        MainPageActivity home = Host.home();
        assertTrue(Host.settle(() -> tab(home, 888) != null));
        return home;
    }

    /** The bottom button bound to a tagId. */
    public static View tab(MainPageActivity home, int tagId) {
        // If the bar is missing or has no match, the loop ends and null is returned; callers poll
        // for that until the buttons are built.
        ViewGroup bar = home.findViewById(R.id.ll_bottom_nav);
        for (int i = 0; bar != null && i < bar.getChildCount(); i++) {
            // Tags are compared as strings, so an Integer or String tag both match. A child with
            // no tag gives "null" and never matches.
            if (String.valueOf(tagId).equals(String.valueOf(bar.getChildAt(i).getTag()))) {
                return bar.getChildAt(i);
            }
        }
        return null;
    }

    /** Taps the Mine button and waits for its page. */
    public static MyFragment mine(MainPageActivity home) throws InterruptedException {
        // The click alone is not enough: settle waits until the visible home page is a MyFragment
        // before it is returned.
        tab(home, 888).performClick();
        assertTrue(Host.settle(() -> page(home) instanceof MyFragment));
        return (MyFragment) page(home);
    }

    /** The visible page of the home tabs. */
    public static Fragment page(MainPageActivity home) {
        // The nav host's fragments are searched for MainPageFragment, and then its children for
        // the one visible page. Null comes back when none is visible.
        for (Fragment fragment : navHost(home).getChildFragmentManager().getFragments()) {
            if (fragment instanceof MainPageFragment) {
                for (Fragment page : fragment.getChildFragmentManager().getFragments()) {
                    if (page.isVisible()) {
                        return page;
                    }
                }
            }
        }
        return null;
    }

    private static Fragment navHost(MainPageActivity home) {
        return home.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
    }

    /**
     * This is the NavController behind the nav host, used by open and current to check and change
     * the destination.
     */
    public static NavController nav(MainPageActivity home) {
        return Navigation.findNavController(home, R.id.nav_host_fragment);
    }

    /** Taps a view and waits for the navigation destination it opens, returning its fragment. */
    @SuppressWarnings("unchecked")
    public static <T extends Fragment> T open(MainPageActivity home, View row, int destination)
            throws InterruptedException {
        // The click may navigate later, so settle polls until three things hold together: the
        // current destination is the expected id, the primary navigation fragment exists, and its
        // view has been created.
        row.performClick();
        assertTrue(Host.settle(() -> nav(home).getCurrentDestination().getId() == destination
                && current(home) != null && current(home).getView() != null));
        // The cast to T is unchecked, so a wrong type only fails with a ClassCastException where
        // the caller assigns the result.
        return (T) current(home);
    }

    public static Fragment current(MainPageActivity home) {
        // The nav host's primary navigation fragment is the fragment of the current destination.
        return navHost(home).getChildFragmentManager().getPrimaryNavigationFragment();
    }

    public static <T extends View> T view(Fragment fragment, int id) {
        // requireView throws if the fragment has no view yet; callers such as open wait for that
        // view first.
        return fragment.requireView().findViewById(id);
    }

    public static RecyclerView list(Fragment fragment, int id, int rows) throws InterruptedException {
        return rows(view(fragment, id), rows);
    }

    /** Lays the list out (windows have no size here) and waits for its rows; replies shown after a delay come too. */
    public static RecyclerView rows(RecyclerView list, int count) throws InterruptedException {
        // Each poll moves the main looper on by 500 ms, so replies that are posted with a delay
        // get delivered.
        assertTrue(Host.settle(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            // The list is measured and laid out by hand in a 1000 by 4000 box, so enough rows are
            // bound to be read as children.
            list.measure(0, 0);
            list.layout(0, 0, 1000, 4000);
            // The item count must equal count exactly, and at least that many children must exist,
            // so getChildAt(i) is valid for every i below count.
            return list.getAdapter() != null && list.getAdapter().getItemCount() == count
                    && list.getChildCount() >= count;
        }));
        return list;
    }

    public static RecordedRequest request(Predicate<RecordedRequest> which) {
        Backend backend;
        try {
            // Backend.get throws the checked IOException, which is wrapped unchecked so this
            // helper can be called inside settle conditions and assertions.
            backend = Backend.get();
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
        // reduce keeps the later of each pair, so this gives the most recent matching request, or
        // null if none matched.
        return backend.requests().stream().filter(which).reduce((a, b) -> b).orElse(null);
    }

    private static String param(RecordedRequest request, String name) {
        // Feedback content is read from the URL's query, and queryParameter returns it decoded.
        return request.getRequestUrl().queryParameter(name);
    }

    private static long feedbackPosts() throws Exception {
        // Only POSTs to the feedback path are counted. Tests compare the count before and after a
        // submit to prove exactly one post was made.
        return Backend.get().requests().stream()
                .filter(r -> r.getPath().contains(FEEDBACK) && r.getMethod().equals("POST")).count();
    }

    /** The latest toast's text; the app's ToastUtils shows it in the toast's own view. */
    public static String toast() {
        // Without any toast, null is returned rather than an old text.
        Toast toast = ShadowToast.getLatestToast();
        if (toast == null) {
            return null;
        }
        // The shadow's text is preferred. When it is empty, the text is read from the first
        // TextView inside the toast's view.
        String text = ShadowToast.getTextOfLatestToast();
        if (text != null && !text.isEmpty()) {
            return text;
        }
        View label = toast.getView() == null ? null : Host.find(toast.getView(), TextView.class::isInstance);
        return label == null ? null : ((TextView) label).getText().toString();
    }

    private static Intent nextStarted() {
        // Each call takes the next started intent off Robolectric's queue, so a second call sees
        // the following one, or null.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /**
     * The record is a minimal FILM; tests change newsType or epid afterwards when they need series
     * or other types.
     */
    public static NewsInfo film(String id, String title) {
        NewsInfo film = new NewsInfo();
        film.id = id;
        film.title = title;
        film.newsType = "FILM";
        return film;
    }

    // ---- jobs ----

    @Test
    public void mineShowsTheUserAndRecentFilmsAndItsRowsOpenTheirPages() throws Exception {
        // Mine lists recent films from history, so one history record is stored before home
        // starts.
        NewsInfo film = film("f1", "Recent One");
        DbUtils.addHistoryNews(film);
        assertTrue(Host.settle(() -> DbUtils.isInHistoryNews(film)));
        MainPageActivity home = home();
        MyFragment mine = mine(home);
        // The title is polled until it ends with u1, showing that the user's details were loaded
        // into the page.
        assertTrue(Host.settle(() -> ((TextView) view(mine, R.id.tv_title)).getText().toString().endsWith("u1")));

        // Each pair is a Mine row id and the destination that its tap must reach.
        int[][] rows = {{R.id.rl_recent, R.id.nav_history_pager}, {R.id.rl_collection, R.id.nav_favorite_pager},
                {R.id.rl_settings, R.id.nav_settings}, {R.id.rl_online_customer, R.id.nav_support},
                {R.id.rl_feedback, R.id.nav_feedback}, {R.id.rl_about, R.id.nav_about},
                {R.id.rl_remind_me, R.id.nav_remind_me}};
        for (int[] row : rows) {
            open(home, view(mine, row[0]), row[1]);
            // Popping back to Mine and waiting until it is visible again keeps view(mine, …)
            // working for the next row.
            nav(home).popBackStack();
            assertTrue(Host.settle(() -> mine.getView() != null && mine.isVisible()));
        }
        view(mine, R.id.rl_update).performClick();
        // The update row opens the update link from the stub backend's default reply through a
        // started intent.
        assertEquals("https://www.example.com/update.apk", nextStarted().getDataString());
        RecyclerView recent = list(mine, R.id.rv_recent_list, 1);
        assertEquals("Recent One", ((TextView) recent.getChildAt(0).findViewById(R.id.tv_film_title)).getText().toString());
        // The recent list's row opens the film detail page, the same as a history row does.
        open(home, recent.getChildAt(0), R.id.nav_film_detail);
    }

    @Test
    public void aLanguageChoiceRelaunchesTheAppAndTheNextScreenTakesIt() throws Exception {
        MainPageActivity home = home();
        view(mine(home), R.id.rl_change_language).performClick();
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        RecyclerView items = dialog.getRecyclerView();
        items.measure(0, 0);
        items.layout(0, 0, 1000, 4000);
        items.getChildAt(2).performClick(); // Deutsch
        // Confirming the choice relaunches the app, which shows up as a started intent for the
        // app's own package.
        dialog.getActionButton(DialogAction.POSITIVE).performClick();
        Intent next = nextStarted();
        assertNotNull(next);
        assertEquals(AppUtils.getAppPackageName(), next.getComponent().getPackageName());
        // A fresh home must take the chosen language: its first locale is German.
        assertEquals("de", home().getResources().getConfiguration().getLocales().get(0).getLanguage());
    }

    @Test
    public void settingsSwitchesAreStoredAndReadBack() throws Exception {
        MainPageActivity home = home();
        MyFragment mine = mine(home);
        Fragment settings = open(home, view(mine, R.id.rl_settings), R.id.nav_settings);
        View hide18 = view(settings, R.id.switch_hide_18);
        View comics = view(settings, R.id.switch_hide_comics);
        // Defaults: the 18+ content shown, comics hidden.
        assertTrue(Host.settle(() -> isChecked(hide18) && isChecked(comics)));
        // Each click flips its switch. Reopening settings afterwards shows whether the flipped
        // values were stored, not just drawn.
        hide18.performClick();
        comics.performClick();
        assertTrue(Host.settle(() -> !isChecked(hide18) && !isChecked(comics)));
        nav(home).popBackStack();
        assertTrue(Host.settle(() -> mine.isVisible()));
        // A new settings fragment reads the stored values, and both switches must still be off.
        Fragment again = open(home, view(mine, R.id.rl_settings), R.id.nav_settings);
        assertTrue(Host.settle(() -> !isChecked(view(again, R.id.switch_hide_18))
                && !isChecked(view(again, R.id.switch_hide_comics))));
    }

    @Test
    public void theBottomTabsDialogChecksTheShownTabsAndSavesTheChoice() throws Exception {
        MainPageActivity home = home();
        Fragment settings = open(home, view(mine(home), R.id.rl_settings), R.id.nav_settings);
        view(settings, R.id.rl_bottom_display).performClick();
        // The dialog opens after the click, so settle waits until the latest dialog is a
        // MaterialDialog.
        assertTrue(Host.settle(() -> ShadowDialog.getLatestDialog() instanceof MaterialDialog));
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        // Mine is left out of the choice; the second "Videos" tab is the one turned off.
        assertEquals(Arrays.asList(0, 2, 3, 4, 5, 6, 7, 8, 9), Arrays.asList(dialog.getSelectedIndices()));
        // Confirming without changes saves the ticks as they were shown.
        dialog.getActionButton(DialogAction.POSITIVE).performClick();
        for (BottomTagInfo tag : AppConfig.getBottomTagInfo()) {
            if (tag.tagId != 111) { // the Videos tab takes the server's switch
                // Every tag but 111 is stored with enabled 1, except tag 0, which is stored as 0.
                assertEquals(tag.title, tag.tagId == 0 ? 0 : 1, tag.enabled);
            }
        }
    }

    private static boolean isChecked(View view) {
        // The settings switches are CompoundButtons, so their state is read with isChecked.
        return ((android.widget.CompoundButton) view).isChecked();
    }

    @Test
    public void aboutShowsTheVersionAndOpensThePrivacyPolicy() throws Exception {
        MainPageActivity home = home();
        Fragment about = open(home, view(mine(home), R.id.rl_about), R.id.nav_about);
        // The version row shows the app's version name exactly.
        assertEquals(AppUtils.getAppVersionName(), ((TextView) view(about, R.id.tv_app_version)).getText().toString());
        view(about, R.id.tv_privacy_policy).performClick();
        Intent privacy = nextStarted();
        assertEquals(Intent.ACTION_VIEW, privacy.getAction());
        // The privacy link opens in a viewer through ACTION_VIEW.
        assertEquals("https://privacy-policy.example/", privacy.getDataString());
    }

    @Test
    public void feedbackPostsTheTextAndContactAndRefusesAnEmptyText() throws Exception {
        MainPageActivity home = home();
        Fragment feedback = open(home, view(mine(home), R.id.rl_feedback), R.id.nav_feedback);
        // The count is taken before the empty submit, so the later before + 1 check also proves
        // the empty submit posted nothing.
        long before = feedbackPosts();
        view(feedback, R.id.tv_submit).performClick();
        // An empty text is refused with this toast.
        assertTrue(Host.settle(() -> "Please enter your feedback".equals(toast())));

        ((EditText) view(feedback, R.id.et_feedback)).setText("The film stops");
        ((EditText) view(feedback, R.id.et_feedback_contact)).setText("me@example.com");
        view(feedback, R.id.tv_submit).performClick();
        assertTrue(Host.settle(() -> "Submitted successfully".equals(toast())));
        // With text and contact filled in, exactly one post is made.
        assertEquals(before + 1, feedbackPosts());
        RecordedRequest post = request(r -> r.getPath().contains(FEEDBACK));
        // The content holds four lines, each ending in a newline: version, channel from the app
        // cache, feedback and contact.
        assertEquals("Version: 6.06.08\nChannel: " + APP.mACache.getAsString("CHANNEL_ID") + "\nFeedback: The film stops\nContact: me@example.com\n",
                param(post, "content"));
    }

    @Test
    public void feedbackTextEndsWithTheCurrentOrderIds() throws Exception {
        MainPageActivity home = home();
        // Once the app runs: utilcode's disk cache, first used by two threads at once, can drop a write.
        CacheDiskStaticUtils.put("CURRENT_ORDER_INFO_LIST",
                "{\"orderInfoList\": [{\"orderId\": \"GPA.12\"}, {\"orderId\": \"GPA.34\"}]}");
        // The order list is stored before the feedback page opens, so the submit reads it from the
        // cache.
        Fragment feedback = open(home, view(mine(home), R.id.rl_feedback), R.id.nav_feedback);
        ((EditText) view(feedback, R.id.et_feedback)).setText("Paid");
        view(feedback, R.id.tv_submit).performClick();
        assertTrue(Host.settle(() -> "Submitted successfully".equals(toast())));
        // An empty contact still gives its line. The order ids follow, each with a trailing space
        // and no final newline.
        assertEquals("Version: 6.06.08\nChannel: " + APP.mACache.getAsString("CHANNEL_ID") + "\nFeedback: Paid\nContact: \nOrderIds: GPA.12 GPA.34 ",
                param(request(r -> r.getPath().contains(FEEDBACK)), "content"));
    }

    @Test
    public void onlineSupportRowsOpenTheirLinkOrCopyTheirAccount() throws Exception {
        MainPageActivity home = home();
        Fragment support = open(home, view(mine(home), R.id.rl_online_customer), R.id.nav_support);
        // The support page lists two rows: a link row first and an account row second.
        RecyclerView rows = list(support, R.id.rv_support_list, 2);
        assertEquals("Telegram group", ((TextView) rows.getChildAt(0).findViewById(R.id.tv_welfare_title)).getText().toString());
        // A link row opens its address with ACTION_VIEW.
        rows.getChildAt(0).performClick();
        Intent link = nextStarted();
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertEquals("https://t.me/example_group", link.getDataString());
        // The second row starts no intent; it puts its account text on the clipboard instead.
        rows.getChildAt(1).performClick();
        ClipboardManager clipboard = (ClipboardManager) home.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("support@example.com", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void remindersListWhatWasRemindedAndEditModeUnremindsIt() throws Exception {
        NewsInfo soon = film("r1", "Coming Film");
        NewsInfo cam = film("c1", "Cam Film");
        // One record goes to the reserve list and one to the cam-remind list, the two sources of
        // the reminder pages.
        DbUtils.addReserveNews(soon);
        DbUtils.addCamRemindNews(cam);
        assertTrue(Host.settle(() -> DbUtils.isInReserveNews(soon) && DbUtils.isInCamRemindNews(cam)));
        // The subscription reply names r1 under cloud and c1 under hd. With that reply, the Mine
        // badge must show and read 2.
        Backend.get().answer("POST v1/news/subscription",
                "{\"status\": 200, \"model\": {\"cloud\": [\"r1\"], \"hd\": [\"c1\"]}}");
        MainPageActivity home = home();
        MyFragment mine = mine(home);
        TextView badge = view(mine, R.id.tv_red_point);
        assertTrue(Host.settle(() -> badge.getVisibility() == View.VISIBLE && "2".equals(badge.getText().toString())));
        // The request sends the stored ids joined by commas, so r1 is followed by a comma.
        assertTrue(param(request(r -> r.getPath().contains("v1/news/subscription")), "newsIds").contains("r1,"));

        RemindMeFragment remind = open(home, view(mine, R.id.rl_remind_me), R.id.nav_remind_me);
        // The reminder pager's child manager holds the hd page first and the coming-soon page
        // second; the instanceof check guards that order.
        Fragment hd = remind.getChildFragmentManager().getFragments().get(0);
        Fragment comingSoon = remind.getChildFragmentManager().getFragments().get(1);
        assertTrue(hd instanceof RemindMeHdFragment && comingSoon instanceof RemindMeComingSoonFragment);
        // The cam reminder is listed on the hd page; the reserve one is on the coming-soon page.
        list(hd, R.id.rv_movie_list, 1);
        RecyclerView soonList = list(comingSoon, R.id.rv_movie_list, 1);
        assertEquals("Coming Film", ((TextView) soonList.getChildAt(0).findViewById(R.id.tv_film_title)).getText().toString());

        // The delete switch sits on the pager, while the bar shows on the page that is deleted
        // from.
        view(remind, R.id.iv_delete_switch).performClick();
        assertTrue(Host.settle(() -> view(comingSoon, R.id.rl_select_delete).getVisibility() == View.VISIBLE));
        soonList.getChildAt(0).findViewById(R.id.iv_checked).performClick();
        view(comingSoon, R.id.tv_delete).performClick();
        // Deleting on the coming-soon page removes only the reserve record; the cam reminder
        // stays.
        assertTrue(Host.settle(() -> soonList.getAdapter().getItemCount() == 0));
        assertFalse(DbUtils.isInReserveNews(soon));
        assertTrue(DbUtils.isInCamRemindNews(cam));
        // After the delete, edit mode ends and the switch shows again.
        assertEquals(View.VISIBLE, view(remind, R.id.iv_delete_switch).getVisibility());
    }

    @Test
    public void aReminderDeletedFromTheFirstPageStaysGoneWhenTheListLoadsMore() throws Exception {
        // Ten cam reminders are stored and the first load shows 9, so a load-more is still to come
        // after the delete.
        NewsInfo[] cams = new NewsInfo[10];
        for (int i = 0; i < cams.length; i++) {
            cams[i] = film("c" + i, "Cam " + i);
            DbUtils.addCamRemindNews(cams[i]);
        }
        assertTrue(Host.settle(() -> Arrays.stream(cams).allMatch(DbUtils::isInCamRemindNews)));
        MainPageActivity home = home();
        RemindMeFragment remind = open(home, view(mine(home), R.id.rl_remind_me), R.id.nav_remind_me);
        Fragment hd = remind.getChildFragmentManager().getFragments().get(0);
        RecyclerView rows = list(hd, R.id.rv_movie_list, 9);
        java.util.function.Supplier<java.util.List<NewsInfo>> shown =
                ((androidx.recyclerview.widget.ListAdapter<NewsInfo, ?>) rows.getAdapter())::getCurrentList;
        // The first row shown is the one ticked and deleted below.
        NewsInfo first = shown.get().get(0);

        view(remind, R.id.iv_delete_switch).performClick();
        assertTrue(Host.settle(() -> view(hd, R.id.rl_select_delete).getVisibility() == View.VISIBLE));
        rows.getChildAt(0).findViewById(R.id.iv_checked).performClick();
        view(hd, R.id.tv_delete).performClick();
        // runAWhile lets the delete finish before the load-more starts.
        Host.runAWhile();
        // autoLoadMore must start a load that fetches the next page after the delete.
        assertTrue(((com.scwang.smartrefresh.layout.SmartRefreshLayout) view(hd, R.id.swipeToLoadLayout)).autoLoadMore());
        Host.runAWhile();
        assertFalse(DbUtils.isInCamRemindNews(first));
        // After loading more, the list must hold exactly the reminders still in the database,
        // compared as sorted ids. The deleted one must not come back through paging.
        assertEquals(Arrays.stream(cams).filter(DbUtils::isInCamRemindNews).map(c -> c.id).sorted().collect(java.util.stream.Collectors.toList()),
                shown.get().stream().map(c -> c.id).sorted().collect(java.util.stream.Collectors.toList()));
    }

    @Test
    public void castIssuesPostTheModelServiceIdAndTypedDeviceName() throws Exception {
        MainPageActivity home = home();
        // The page is opened directly with model name X1 and service id 7, since no Mine row leads
        // to it.
        Bundle args = new CastIssuesFragmentArgs.Builder("X1", "7").build().toBundle();
        nav(home).navigate(R.id.nav_cast_issues, args);
        assertTrue(Host.settle(() -> current(home) instanceof CastIssuesFragment && current(home).getView() != null));
        Fragment issues = current(home);
        ((EditText) view(issues, R.id.et_feedback)).setText("Living room TV");
        view(issues, R.id.tv_submit).performClick();
        assertTrue(Host.settle(() -> "Submitted successfully".equals(toast())));
        // The content puts the model name, service id and the typed device name into one sentence.
        assertEquals("cast device, model name:X1; service id:7; device name:Living room TV.",
                param(request(r -> r.getPath().contains(FEEDBACK)), "content"));
    }

    @Test
    public void theWebTabLoadsItsPageFullScreenAndItsExitViewLeadsToMine() throws Exception {
        MainPageActivity home = home();
        // The button tagged 118 opens the web page H5Fragment.
        tab(home, 118).performClick();
        assertTrue(Host.settle(() -> page(home) instanceof H5Fragment));
        WebView web = view(page(home), R.id.web_view);
        // The page loads its address in the WebView, and the bottom bar is hidden while it shows.
        assertTrue(Host.settle(() -> "https://www.example.com/".equals(shadowOf(web).getLastLoadedUrl())));
        assertEquals(View.GONE, home.findViewById(R.id.ll_bottom_nav).getVisibility());
        // The exit view is searched for in the whole window, not inside the web page.
        View exit = Host.find(home.getWindow().getDecorView(), H5ExitView.class::isInstance);
        assertNotNull(exit);
        // The exit view leads to the Mine page and brings the bottom bar back.
        exit.performClick();
        assertTrue(Host.settle(() -> page(home) instanceof MyFragment));
        assertEquals(View.VISIBLE, home.findViewById(R.id.ll_bottom_nav).getVisibility());
    }

    // ---- rules ----

    @Test
    public void withoutAnUpdateLinkTheUpdateRowOpensTheStorePage() throws Exception {
        // The update reply is stubbed with an empty link before home starts, so Mine gets that
        // reply.
        Backend.get().answer("POST v1/update/version", "{\"status\": 200, \"model\": {\"url\": \"\"}}");
        MainPageActivity home = home();
        MyFragment mine = mine(home);
        // The tap waits until the version request has been made, so the row acts on the stubbed
        // empty link.
        assertTrue(Host.settle(() -> request(r -> r.getPath().contains("v1/update/version")) != null));
        view(mine, R.id.rl_update).performClick();
        // With an empty link, the row opens the store page for the app's own package name.
        assertEquals("https://play.google.com/store/apps/details?id=" + AppUtils.getAppPackageName(),
                nextStarted().getDataString());
    }
}
