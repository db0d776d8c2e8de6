/*
 * Robolectric tests that feed hand-built RemoteMessage objects to MyFirebaseMessagingService and
 * check three effects. A data message ends in MyWorker logging the payload. A notification message
 * posts a notification with the fcm_message title on the default channel. A new token is logged
 * under tag MyFirebaseMsgService.
 */
package org.cocos2dx.javascript.Firebase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.os.Bundle;
import android.os.Looper;

import androidx.startup.InitializationProvider;

import com.google.firebase.messaging.RemoteMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import play.retro.emulator.nes.R;

@RunWith(RobolectricTestRunner.class)
public class MyFirebaseMessagingServiceTest {
    private final MyFirebaseMessagingService service =
            Robolectric.buildService(MyFirebaseMessagingService.class).create().get();

    /**
     * Reads arguments as alternating key and value, so an odd count reads past the end and throws
     * ArrayIndexOutOfBoundsException.
     */
    private static RemoteMessage message(String... keysAndValues) {
        Bundle bundle = new Bundle();
        for (int i = 0; i < keysAndValues.length; i += 2)
            bundle.putString(keysAndValues[i], keysAndValues[i + 1]);
        return new RemoteMessage(bundle);
    }

    @Test
    public void dataMessageRunsMyWorkerWithPayload() throws InterruptedException {
        // Starts the androidx.startup provider so WorkManager initialises itself before the
        // service enqueues work.
        Robolectric.setupContentProvider(InitializationProvider.class);
        service.onMessageReceived(message("from", "sender", "level", "7"));
        // The worker runs asynchronously, so this polls for up to 20 seconds, idling the main
        // looper each pass. The expected map is only {level=7}, with no from entry.
        long end = System.currentTimeMillis() + 20000;
        while (ShadowLog.getLogsForTag("MyWorker").isEmpty() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue(ShadowLog.getLogsForTag("MyWorker").get(0).msg.contains("{level=7}"));
    }

    @Test
    public void notificationMessageIsShownOnDefaultChannel() {
        // The gcm.n.e and gcm.n.body keys make RemoteMessage carry a notification whose body is
        // Hello.
        service.onMessageReceived(message("from", "sender", "gcm.n.e", "1", "gcm.n.body", "Hello"));
        NotificationManager manager = service.getSystemService(NotificationManager.class);
        Notification notification = shadowOf(manager).getAllNotifications().get(0);
        assertEquals("Hello", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertEquals(service.getString(R.string.fcm_message),
                notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals(service.getString(R.string.default_notification_channel_id), notification.getChannelId());
    }

    @Test
    public void newTokenIsLogged() {
        service.onNewToken("token-1");
        assertEquals("Refreshed token: token-1", ShadowLog.getLogsForTag("MyFirebaseMsgService").get(0).msg);
    }
}
