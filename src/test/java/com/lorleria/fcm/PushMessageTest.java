/*
 * Tests MyFirebaseMessagingService and the route a notification tap takes. A RemoteMessage built
 * from a Bundle in the push payload layout is passed to onMessageReceived. The posted notification
 * is read back from the shadow NotificationManager. Its content intent is replayed into
 * SplashActivity, and the activity that Splash starts next is opened as MainActivity to see which
 * fragment it shows. Other checks cover a token given to onNewToken reaching the backend at login,
 * and intents delivered to an already running MainActivity through newIntent.
 */
package com.lorleria.fcm;

import static com.lorleria.TestSupport.backend;
import static com.lorleria.TestSupport.email;
import static com.lorleria.TestSupport.logIn;
import static com.lorleria.TestSupport.nextStarted;
import static com.lorleria.TestSupport.openMain;
import static com.lorleria.TestSupport.shown;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.google.firebase.messaging.RemoteMessage;
import com.lorleria.MainActivity;
import com.lorleria.audio_player.AudioPlayerFragment;
import com.lorleria.followers.FollowersFragment;
import com.lorleria.leaderboard.LeaderBoardFragment;
import com.lorleria.my_recordings.MyRecordingsFragment;
import com.lorleria.splash.SplashActivity;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Job 33: push messages become notifications whose tap routes through Splash into Main; the push token goes to the server at login. */
@RunWith(RobolectricTestRunner.class)
public class PushMessageTest {

    /** A message laid out as the push service delivers it: notification part plus data. */
    private static RemoteMessage message(String title, String body, String type, String id) {
        // The gcm.notification keys form the notification part, while type and notification_id are
        // plain data entries that decide where a tap leads.
        Bundle bundle = new Bundle();
        bundle.putString("from", "sender-1");
        bundle.putString("google.message_id", "0:1");
        bundle.putString("gcm.notification.title", title);
        bundle.putString("gcm.notification.body", body);
        bundle.putString("type", type);
        bundle.putString("notification_id", id);
        return new RemoteMessage(bundle);
    }

    @Test
    public void pushOpensFollowersAndTokenIsSentAtLogin() {
        MyFirebaseMessagingService service = Robolectric.setupService(MyFirebaseMessagingService.class);
        // No account exists yet when the token arrives, so the backend can only hold it for this
        // user if it is sent with the later login.
        service.onNewToken("push-token-1");
        String email = email();
        backend().addUser(email, "secret1", "Push User");
        logIn(email, "secret1");
        assertEquals("push-token-1", backend().user(email).pushToken);

        service.onMessageReceived(message("New follower", "Ann follows you", "following", "12"));
        NotificationManager manager = (NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE);
        List<Notification> posted = shadowOf(manager).getAllNotifications();
        // Exactly one notification is expected for one message.
        assertEquals(1, posted.size());
        Notification notification = posted.get(0);
        assertEquals("channel-lorleria", notification.getChannelId());
        assertEquals("New follower", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("Ann follows you", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());

        // getSavedIntent reads the intent wrapped in the PendingIntent without firing it.
        Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(SplashActivity.class.getName(), tap.getComponent().getClassName());
        // nextStarted returns what Splash launched; the notification_id extra must survive this
        // hop into Main.
        Intent next = nextStarted(Robolectric.buildActivity(SplashActivity.class, tap).setup().get());
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("12", next.getStringExtra("notification_id"));
        shown(openMain(next), FollowersFragment.class);
    }

    /** Taps arriving while Main is open reach onNewIntent: karma, leaderboard and music each open their screen. */
    @Test
    public void laterTapsRouteByType() {
        String email = email();
        backend().addUser(email, "secret1", "Push User");
        Intent login = logIn(email, "secret1");
        int talkId = backend().addTalk(backend().user(email).id, 1, 1, "talk.mp3", "00:10", "Morning").id;
        // Main is set up and made visible so each newIntent call reaches a resumed activity.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, login).setup().visible();
        MainActivity main = controller.get();

        // For karma, the id goes to MyRecordingsFragment as an int music_id. For music, it goes to
        // AudioPlayerFragment as the string notification_id.
        controller.newIntent(new Intent().putExtra("type", "karma").putExtra("notification_id", String.valueOf(talkId)));
        assertEquals(talkId, shown(main, MyRecordingsFragment.class).getArguments().getInt("music_id"));

        controller.newIntent(new Intent().putExtra("type", "leaderboard"));
        shown(main, LeaderBoardFragment.class);

        controller.newIntent(new Intent().putExtra("type", "music").putExtra("notification_id", String.valueOf(talkId)));
        assertEquals(String.valueOf(talkId), shown(main, AudioPlayerFragment.class).getArguments().getString("notification_id"));

        // A tap after the user left the app (Main stopped, its state saved) still opens its screen.
        controller.pause().saveInstanceState(new Bundle()).stop();
        // This intent arrives between stop and restart, after the activity's state was saved.
        controller.newIntent(new Intent().putExtra("type", "following"));
        controller.restart().resume();
        shown(main, FollowersFragment.class);
    }

    /** Two notifications waiting in the shade: each tap, in either order, opens its own message's screen. */
    @Test
    public void twoPendingNotificationsEachOpenTheirOwnScreen() throws Exception {
        String email = email();
        backend().addUser(email, "secret1", "Push User");
        logIn(email, "secret1");
        String talkId = String.valueOf(backend().addTalk(backend().user(email).id, 1, 1, "talk.mp3", "00:10", "Morning").id);
        MyFirebaseMessagingService service = Robolectric.setupService(MyFirebaseMessagingService.class);
        NotificationManager manager = (NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE);
        // Both tap orders are tried, so a correct screen cannot come from which notification
        // happens to be tapped first. cancelAll clears the previous round so the lookups find only
        // this round's two notifications.
        for (boolean newerFirst : new boolean[]{true, false}) {
            manager.cancelAll();
            service.onMessageReceived(message("Top ten", "You are on the board", "leaderboard", "0"));
            service.onMessageReceived(message("New talk", "Listen", "music", talkId));
            List<Notification> posted = shadowOf(manager).getAllNotifications();
            // The board notification is found by its title, and the talk is the other posted
            // notification.
            Notification board = posted.stream().filter(n -> "Top ten".equals(n.extras.getCharSequence(Notification.EXTRA_TITLE).toString())).findFirst().get();
            Notification talk = posted.stream().filter(n -> n != board).findFirst().get();
            for (Notification tapped : newerFirst ? List.of(talk, board) : List.of(board, talk)) {
                MainActivity main = tap(tapped);
                if (tapped == board) {
                    shown(main, LeaderBoardFragment.class);
                } else {
                    assertEquals(talkId, shown(main, AudioPlayerFragment.class).getArguments().getString("notification_id"));
                }
            }
        }
    }

    /** A tap on the notification: its intent fired (after what the open screens started), through Splash into Main. */
    private static MainActivity tap(Notification notification) throws Exception {
        // Earlier queued starts are cleared so getNextStartedActivity returns the one fired by
        // this send.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        notification.contentIntent.send();
        Intent fired = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return openMain(nextStarted(Robolectric.buildActivity(SplashActivity.class, fired).setup().get()));
    }
}
