/*
 * Covers push handling: a received message posts a notification whose content intent opens
 * FcmPushActivity, the splash screen forwards the same extras there, and the push page loads the
 * item's detail and starts MainPageActivity with it in the newsInfo extra, or goes home without
 * it. A new token is reported to the server. The backend answer for the detail has to be in place
 * before the push page is set up, because that page fetches the detail itself.
 */
package com.belsaren.mango.tubeflim.modules.fcm.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.test.core.app.ApplicationProvider;

import com.belsaren.mango.tubeflim.BackendTest;
import com.belsaren.mango.tubeflim.Host;
import com.belsaren.mango.tubeflim.activity.SplashActivity;
import com.belsaren.mango.tubeflim.backend.Backend;
import com.belsaren.mango.tubeflim.bean.NewsInfo;
import com.belsaren.mango.tubeflim.modules.main.view.MainPageActivity;
import com.google.firebase.messaging.RemoteMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Push: the notification of a message, its way through the splash and the push page, the token report. */
@RunWith(RobolectricTestRunner.class)
public class MyFirebaseMessagingServiceTest extends BackendTest {

    /**
     * The gcm.n keys give the message a notification part with a title and body, as RemoteMessage
     * reads them. The varargs are key and value pairs put into the data; an odd count throws
     * ArrayIndexOutOfBoundsException on the last key.
     */
    private static RemoteMessage message(String... data) {
        Bundle bundle = new Bundle();
        bundle.putString("gcm.n.e", "1");
        bundle.putString("gcm.n.title", "New film");
        bundle.putString("gcm.n.body", "Watch it now");
        for (int i = 0; i < data.length; i += 2) {
            bundle.putString(data[i], data[i + 1]);
        }
        return new RemoteMessage(bundle);
    }

    private static NotificationManager notifications() {
        Context app = ApplicationProvider.getApplicationContext();
        return (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    @Test
    public void aMessageWithAnItemShowsANotificationThatOpensThatItem() throws Exception {
        Backend.get().answer("GET v1/news4/42", "{\"status\": 200, \"model\": "
                + "{\"id\": \"42\", \"tagId\": 7, \"title\": \"New film\", \"newsType\": \"FILM\"}}");
        MyFirebaseMessagingService service = Robolectric.setupService(MyFirebaseMessagingService.class);
        // The data's id and tagId are what the push page later uses to fetch the v1/news4/42
        // detail.
        service.onMessageReceived(message("id", "42", "tagId", "7", "showAd", "true"));

        Notification notification = shadowOf(notifications()).getAllNotifications().get(0);
        assertEquals("New film", shadowOf(notification).getContentTitle().toString());
        // The pending intent's saved intent shows where a tap on the notification would lead,
        // without sending it.
        Intent open = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(FcmPushActivity.class.getName(), open.getComponent().getClassName());

        // A notification the system shows for the app opens the launcher with the same data.
        Intent launcher = new Intent(ApplicationProvider.getApplicationContext(), SplashActivity.class)
                .putExtras(open.getExtras());
        // setup runs the splash screen through its start, and it forwards the extras to the push
        // page at once.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launcher).setup().get();
        Intent push = shadowOf(splash).getNextStartedActivity();
        assertEquals(FcmPushActivity.class.getName(), push.getComponent().getClassName());

        FcmPushActivity page = Robolectric.buildActivity(FcmPushActivity.class, push).setup().get();
        // The detail is fetched asynchronously, so the test waits for the push page to start its
        // next activity.
        assertTrue(Host.settle(() -> shadowOf(page).peekNextStartedActivity() != null));
        Intent home = shadowOf(page).getNextStartedActivity();
        assertEquals(MainPageActivity.class.getName(), home.getComponent().getClassName());
        assertEquals("42", ((NewsInfo) home.getSerializableExtra("newsInfo")).id);
    }

    @Test
    public void aMessageWithoutAnItemShowsNothingAndThePushPageGoesHome() {
        Robolectric.setupService(MyFirebaseMessagingService.class)
                .onMessageReceived(message("newsType", "FILM", "showAd", "false"));
        assertEquals(0, shadowOf(notifications()).getAllNotifications().size());

        FcmPushActivity page = Robolectric.buildActivity(FcmPushActivity.class).setup().get();
        Intent home = shadowOf(page).getNextStartedActivity();
        assertEquals(MainPageActivity.class.getName(), home.getComponent().getClassName());
        assertTrue(page.isFinishing());
    }

    @Test
    public void aDataOnlyMessageShowsANotificationAndAnItemWithoutDetailGoesHome() throws Exception {
        // These keys have no gcm.n prefix, so the message carries data only, and a notification is
        // still expected.
        Bundle data = new Bundle();
        data.putString("id", "43");
        data.putString("tagId", "7");
        Robolectric.setupService(MyFirebaseMessagingService.class).onMessageReceived(new RemoteMessage(data));
        Notification notification = shadowOf(notifications()).getAllNotifications().get(0);
        Intent open = shadowOf(notification.contentIntent).getSavedIntent();

        // The answer has a status but no model, so the push page finds no detail, finishes and
        // goes home. It is queued before the page is set up, because the page sends its request
        // then.
        Backend.get().answer("GET v1/news4/43", "{\"status\": 200}");
        FcmPushActivity page = Robolectric.buildActivity(FcmPushActivity.class, open).setup().get();
        assertTrue(Host.settle(page::isFinishing));
        Intent home = shadowOf(page).getNextStartedActivity();
        assertEquals(MainPageActivity.class.getName(), home.getComponent().getClassName());
    }

    @Test
    public void aNewTokenIsPostedToTheServer() throws Exception {
        Backend backend = Backend.get();
        Robolectric.setupService(MyFirebaseMessagingService.class).onNewToken("token-1");
        // The token has to reach the /v1/firebase/report path as its token query parameter; the
        // check passes on any recorded request that matches.
        assertTrue(Host.settle(() -> backend.requests().stream().anyMatch(request ->
                request.getRequestUrl().encodedPath().equals("/v1/firebase/report")
                        && "token-1".equals(request.getRequestUrl().queryParameter("token")))));
    }
}
