/*
 * Handles Firebase Cloud Messaging callbacks. Data messages set APP.canShowPushAd from their
 * showAd value, and those carrying both id and tagId become a system notification whose tap opens
 * FcmPushActivity with those values. Token refreshes clear a stored reported flag and send the new
 * token through DataSource. requestCode is shared by every notification this service instance
 * posts and gives each one its own id.
 */
package com.belsaren.mango.tubeflim.modules.fcm.view;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.belsaren.mango.tubeflim.APP;
import com.belsaren.mango.tubeflim.R;
import com.belsaren.mango.tubeflim.datasource.DataSource;
import com.belsaren.mango.tubeflim.utils.MMKVUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import timber.log.Timber;

public class MyFirebaseMessagingService extends FirebaseMessagingService {
    /**
     * Incremented before each notification, it serves as both the PendingIntent request code and
     * the notification id. Notifications therefore neither replace one another nor share an
     * intent. It starts at 0 for each service instance.
     */
    private int requestCode = 0;
    /**
     * Called when message is received.
     *
     * @param remoteMessage Object representing the message received from Firebase Cloud Messaging.
     */
    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);
        Timber.e("onMessageReceived : %s", remoteMessage);
        // A message with no data payload is only logged.
        if (remoteMessage.getData().size() > 0) {
            Map<String, String> dataMap = remoteMessage.getData();
            Set<String> keys = dataMap.keySet();
            for (String key : keys) {
                String value = dataMap.get(key);
                Timber.e("key: %s  value: %s", key, value);
            }

            // A single data entry is not processed further. With two or more entries the named
            // fields are read, and any of them is null if absent.
            if (dataMap.size() > 1){
                String id = dataMap.get("id");
                String tagId = dataMap.get("tagId");
                String newsType = dataMap.get("newsType");
                String showAd = dataMap.get("showAd");
                // Only the exact string "false" disables push ads. A missing value or any other
                // spelling, including "False", enables them.
                if("false".equals(showAd)){
                    APP.canShowPushAd = false;
                } else {
                    APP.canShowPushAd = true;
                }
                if (!TextUtils.isEmpty(id) && !TextUtils.isEmpty(tagId)){
                    sendNotification(remoteMessage.getNotification(), id, tagId, showAd);
                }
            }

        }
    }

    /**
     * Called when the FCM registration token is updated; the new token is reported to the server.
     */
    @Override
    public void onNewToken(String token) {
        super.onNewToken(token);
        Timber.d( "Refreshed token: %s", token);
        if (!TextUtils.isEmpty(token)){
            try {
                // The reported flag is cleared before the post is attempted. Any exception from
                // saving or posting is caught and printed, so the callback returns normally.
                MMKVUtils.save("FIREBASE_TOKEN_IS_REPORT", false);
                HashMap<String, String> tokenParam = new HashMap<>();
                tokenParam.put("token", token);
                DataSource.postFirebaseToken(tokenParam);
            }catch (Throwable e){
                e.printStackTrace();
            }

        }
    }

    /**
     * Create and show a simple notification containing the received FCM message.
     *
     * @param messageBody FCM notification received.
     */
    private void sendNotification(RemoteMessage.Notification messageBody, String id, String tagId, String showAd) {
        // The first notification from a fresh instance uses 1, the next 2, and so on.
        requestCode += 1;
        Intent intent = new Intent(this, FcmPushActivity.class);
        Bundle bundle = new Bundle();
        // These keys match the extras FcmPushActivity reads.
        bundle.putString("id", id);
        bundle.putString("tagId", tagId);
        bundle.putString("showAd", showAd);
        intent.putExtras(bundle);
        // CLEAR_TOP finishes activities above an existing FcmPushActivity in its task, so that
        // activity comes to the top.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        PendingIntent pendingIntent;
        // Android 12 (API 31) and later reject a PendingIntent that declares neither
        // FLAG_IMMUTABLE nor FLAG_MUTABLE. Older versions use ONE_SHOT, so the intent fires only
        // once. UPDATE_CURRENT replaces the extras of a matching pending intent.
        if(android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.S) {
            pendingIntent = PendingIntent.getActivity(this, requestCode , intent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
        }else{
            pendingIntent = PendingIntent.getActivity(this, requestCode , intent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT);
        }
        String channelId = getString(R.string.default_notification_channel_id);
        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        NotificationCompat.Builder notificationBuilder =
                new NotificationCompat.Builder(this, channelId)
                        .setSmallIcon(R.mipmap.ic_launcher)
                        .setContentTitle(messageBody != null ? messageBody.getTitle() : null)
                        .setContentText(messageBody != null ? messageBody.getBody() : null)
                        .setAutoCancel(true)
                        .setSound(defaultSoundUri)
                        .setContentIntent(pendingIntent);

        NotificationManager notificationManager =
                (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        // Since android Oreo notification channel is needed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Creating a channel that already exists with this id has no effect, so only the first
            // call registers it.
            NotificationChannel channel = new NotificationChannel(channelId,
                    "Channel human readable title",
                    NotificationManager.IMPORTANCE_DEFAULT);
            notificationManager.createNotificationChannel(channel);
        }

        // Using requestCode as the id keeps earlier notifications visible.
        notificationManager.notify(requestCode, notificationBuilder.build());
    }
}
