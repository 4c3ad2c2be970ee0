package com.lorleria.fcm;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.lorleria.R;
import com.lorleria.app.AppConstants;
import com.lorleria.app.LorleRiaApp;
import com.lorleria.splash.SplashActivity;
import com.lorleria.utils.log.LogX;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Receives push messages and the refreshed registration token, and turns a message's notification
 * part into a system notification that opens the splash screen.
 */
public class MyFirebaseMessagingService extends FirebaseMessagingService {

    private static final String TAG = "MyFirebaseMsgService";
    /**
     * Set by onMessageReceived and then read by sendNotification, so a message with a notification
     * part always has its intent built before it is shown.
     */
    Intent intent;
    public static final String NOTIFICATION_ID = "notification_id";
    public static final String TYPE = "type";

    @Override
    public void onNewToken(String token) {
        super.onNewToken(token);
        // The latest registration token is kept on the app instance; each refresh overwrites the
        // previous token.
        LorleRiaApp.getInstance().setFirebaseToken(token);
    }

    /*
     * this method will be called when a message is received
     * */
    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        //check if the message contains data
        if (remoteMessage.getData().size() > 0) {
            LogX.E("Message data payload -> " + remoteMessage.getData());
        }
        if (remoteMessage.getNotification() != null) {
            LogX.E("Message Notification Body -> " + remoteMessage.getNotification().getBody());
        }

        // Rebuilt on every message, so extras from one message never carry over to the next.
        intent = new Intent(getApplicationContext(), SplashActivity.class);
        if (remoteMessage.getData().containsKey(NOTIFICATION_ID)) {
            intent.putExtra(NOTIFICATION_ID, remoteMessage.getData().get(NOTIFICATION_ID));
        }
        // Put even when the data has no type key, in which case the extra holds null.
        intent.putExtra(TYPE, remoteMessage.getData().get(TYPE));


        /*
         * sending the notification with the help of
         * NotificationManager class
         * */
        if (remoteMessage.getNotification() != null) {
            // A message with only a data payload builds the intent but shows nothing.
            sendNotification(remoteMessage.getNotification().getTitle(), remoteMessage.getNotification().getBody());
        }
    }

    /*
     * this method is the actual process of notifying the user when
     * the message is received.
     * */
    private void sendNotification(String title, String messageBody) {

        // Get an instance of NotificationManager//
        NotificationManager mNotificationManager =
                (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // The same id is passed to the builder below; both must match or the notification has no
        // channel on Oreo and later.
        String channelId = "channel-lorleria"; // Channel id
        CharSequence channelName = AppConstants.CHANNEL_NAME; // Channel name
        int importance = NotificationManager.IMPORTANCE_DEFAULT;

        // NotificationChannel Create for Oreo//
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Creating a channel that already exists does not change its importance, so this can
            // run on every message.
            NotificationChannel mChannel = new NotificationChannel(channelId, channelName, importance);
            mNotificationManager.createNotificationChannel(mChannel);
        }

        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

        /*
         * for auto generate Notification ID
         * */
        int notificationId = NotificationID.getID();
        // The notification id is the request code, so each notification keeps its own intent and
        // extras; FLAG_ONE_SHOT lets its tap fire that intent only once.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, notificationId /* Request code */,
                intent,
                PendingIntent.FLAG_ONE_SHOT);

        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        NotificationCompat.Builder notificationBuilder =
                new NotificationCompat.Builder(this, channelId)
                        .setSmallIcon(R.drawable.ic_launcher)
                        .setContentTitle(title)
                        .setContentText(messageBody)
                        .setAutoCancel(true)
                        .setSound(defaultSoundUri)
                        .setContentIntent(pendingIntent);

        mNotificationManager.notify(notificationId, notificationBuilder.build());
    }

    /**
     * Hands out a new notification id each call, so a new notification never replaces an earlier
     * one. The count starts again when the process restarts.
     */
    public static class NotificationID {
        private final static AtomicInteger counter = new AtomicInteger(0);
        public static int getID() {
            // The first call returns 1, then 2, and so on.
            return counter.incrementAndGet();
        }
    }

}
