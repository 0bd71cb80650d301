/*
 * Drives the app's push receiver by sending the same broadcasts the push service would, then
 * checks the notification it posts and the screen that opening it starts. The broadcast helper
 * builds every intent the same way, so each message carries an extra with operation serial 2003.
 * The posted notification is expected to pass that serial on to the business screen. The order of
 * calls matters: the opened broadcast is sent once before login and once after, and only the
 * logged-in one should reach the business screen.
 */
package com.teldatro.instmobile.module.push;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.teldatro.instmobile.AppTest;
import com.teldatro.instmobile.module.bizmanage.BizManageActivity;
import com.teldatro.instmobile.module.main.TransferActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowNotification;

import cn.jpush.android.api.JPushInterface;

/** The push service's broadcasts reach InstMobileReceiver, which notifies and opens the app on them. */
public class PushJobsTest extends AppTest {

    /**
     * Both package and category are set to the app's package, so the intent matches the receiver's
     * filter and is delivered only inside this app.
     */
    private void broadcast(String action, String message) {
        Intent intent = new Intent(action);
        intent.setPackage(app.getPackageName());
        intent.addCategory(app.getPackageName());
        intent.putExtra(JPushInterface.EXTRA_MESSAGE, message);
        intent.putExtra(JPushInterface.EXTRA_EXTRA, "{\"opSerialId\":\"2003\"}");
        app.sendBroadcast(intent);
        // Lets the delivered broadcast run before the caller asserts on its effects.
        step();
    }

    @Test
    public void aCustomMessageNotifiesAndAnOpenedNotificationOpensTheApp() {
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // a message that is not JSON is dropped
        broadcast(JPushInterface.ACTION_MESSAGE_RECEIVED, "系统维护通知");
        // A count of zero shows the plain-text message was discarded rather than posted with some
        // fallback text.
        assertEquals(0, shadowOf(manager).size());
        broadcast(JPushInterface.ACTION_MESSAGE_RECEIVED, "{\"content\":\"您有一笔申购业务待复核。\",\"opSerialId\":\"2003\"}");
        Notification shown = shadowOf(manager).getNotification(0);
        ShadowNotification notification = shadowOf(shown);
        assertEquals("企业现金宝", notification.getContentTitle().toString());
        assertEquals("您有一笔申购业务待复核。", notification.getContentText().toString());
        // The content intent is a PendingIntent; its saved intents show which screen a tap would
        // open, without tapping.
        Intent review = shadowOf(shown.contentIntent).getSavedIntents()[0];
        assertEquals(BizManageActivity.class.getName(), review.getComponent().getClassName());
        assertEquals("2003", review.getStringExtra(InstMobileReceiver.JP_MSG_OPSERIALID));

        // not logged in: the app starts at its login routing
        broadcast(JPushInterface.ACTION_NOTIFICATION_OPENED, "");
        // The opened broadcast carries an empty message, so which screen starts depends only on
        // the login state.
        assertEquals(TransferActivity.class.getName(), awaitStarted());
        login();
        broadcast(JPushInterface.ACTION_NOTIFICATION_OPENED, "");
        assertEquals(BizManageActivity.class.getName(), awaitStarted());
    }
}
