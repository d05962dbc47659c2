package com.pelmevex.notice;

import android.app.AlertDialog;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.animation.Animation;
import android.widget.TextView;

import com.brasanix.base.android.ui.activity.PostsActivity;
import com.brasanix.base.android.ui.activity.asyncTaskLoader.PlugSignAsyncTask;
import com.brasanix.base.android.ui.activity.fragmentActivity.MessageFragmentActivity;
import com.brasanix.base.android.ui.activity.receiver.HeartBeatReceiver;
import com.brasanix.base.android.ui.widget.dialog.RegisterDialog;
import com.brasanix.forum.android.db.SharedPreferencesDB;
import com.brasanix.forum.android.model.PopNoticeModel;
import com.pelmevex.ForumTestBase;
import com.pelmevex.activity.BaseDetailActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Sign-in, heartbeat notifications and pop-up notices. */
public class ForumNoticesTest extends ForumTestBase {

    /**
     * The broadcast action the heartbeat receiver answers to.
     */
    private static final String HEART_BEAT = "com.pelmevex.forum.service.heart.beat.notify";

    /**
     * Set only if the sign-in task starts an animation on the given view, and null otherwise.
     */
    private Animation shake;

    private void signIn() throws Exception {
        PostsActivity activity = Robolectric.buildActivity(PostsActivity.class).setup().get();
        View view = new View(activity) {
            public void startAnimation(Animation animation) {
                shake = animation;
            }
        };
        // Clears earlier toasts so the wait and the asserts see only this attempt's result.
        ShadowToast.reset();
        new PlugSignAsyncTask(activity, view).execute();
        waitFor(() -> ShadowDialog.getLatestDialog() != null || ShadowToast.getTextOfLatestToast() != null);
    }

    @Test
    public void signInOncePerDay() throws Exception {
        signIn();
        assertTrue(ShadowDialog.getLatestDialog() instanceof RegisterDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // Clearing the dialog record lets the last assert show that the second attempt opened
        // none.
        ShadowDialog.reset();
        assertNull(shake);
        // A second sign-in on the same day gives a toast and the shake animation instead of a
        // dialog.
        signIn();
        assertEquals("You have signed in today already", ShadowToast.getTextOfLatestToast());
        assertNotNull(shake);
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void signInWithoutUserIsRefused() throws Exception {
        SharedPreferencesDB.getInstance(context).setUserId(0);
        signIn();
        assertEquals("Please log in first", ShadowToast.getTextOfLatestToast());
    }

    private Notification heartBeat(Intent intent) throws Exception {
        context.sendBroadcast(intent);
        waitFor(() -> true);
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Only the first posted notification is returned, and null when none was posted.
        return shadowOf(manager).getAllNotifications().isEmpty() ? null : shadowOf(manager).getAllNotifications().get(0);
    }

    private void setFlag(String name, boolean on) {
        context.getSharedPreferences(SharedPreferencesDB.PREFS_NAME, Context.MODE_PRIVATE).edit().putBoolean(name, on).commit();
    }

    @Test
    public void heartBeatCountsPostNotificationThatOpensMessages() throws Exception {
        // Two @ notices post a notification with the default sound. Tapping it opens
        // MessageFragmentActivity.
        Notification notification = heartBeat(new Intent(HEART_BEAT).putExtra("at_notice_num", 2));
        assertEquals("You have new notices", notification.tickerText);
        assertEquals(Notification.DEFAULT_SOUND, notification.defaults);
        Intent opened = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(MessageFragmentActivity.class.getName(), opened.getComponent().getClassName());
    }

    @Test
    public void heartBeatFollowsNotificationFlags() throws Exception {
        setFlag("reply_notification_flag", false);
        setFlag("mention_friend_notification_flag", false);
        setFlag("message_voice_flag", false);
        // With the reply and mention flags off, those counts post nothing. A message count still
        // posts, but with no defaults because the voice flag is off.
        assertNull(heartBeat(new Intent(HEART_BEAT).putExtra("reply_notice_num", 1).putExtra("at_notice_num", 1)));
        Notification notification = heartBeat(new Intent(HEART_BEAT).putExtra("msg_notice_num", 1));
        assertEquals(0, notification.defaults);
    }

    @Test
    public void pushMessagesPostNotificationsThatOpenTheirTopic() throws Exception {
        // Of the two stored push items, the notification under tag "1" and PUSH_NUM_ID carries the
        // second one's title. Sending its saved tap intent as a broadcast starts PostsActivity for
        // topic 701.
        SharedPreferencesDB.getInstance(context).setPushMsgListJson(
                "[{\"topicId\":700,\"title\":\"Old\",\"pushDesc\":\"a\"},{\"topicId\":701,\"title\":\"Hot\",\"pushDesc\":\"Read this\"}]");
        heartBeat(new Intent(HEART_BEAT).putExtra("push_notice_num", 2));
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification push = shadowOf(manager).getNotification("1", HeartBeatReceiver.PUSH_NUM_ID);
        assertEquals("Hot", push.tickerText);
        PendingIntent tap = push.contentIntent;
        context.sendBroadcast(shadowOf(tap).getSavedIntent());
        waitFor(() -> true);
        Intent topic = shadowOf((Application) context).getNextStartedActivity();
        assertEquals(PostsActivity.class.getName(), topic.getComponent().getClassName());
        assertEquals(701, topic.getLongExtra("topicId", 0));
    }

    @Test
    public void badPushJsonPostsNothing() throws Exception {
        SharedPreferencesDB.getInstance(context).setPushMsgListJson("not json");
        // Push JSON that cannot be parsed posts no notification.
        assertNull(heartBeat(new Intent(HEART_BEAT).putExtra("push_notice_num", 1)));
    }

    /**
     * When the screen is not in front it is paused before delivery; otherwise it is paused after,
     * so the dialog is made while the screen is resumed.
     */
    private AlertDialog popNotice(int type, int version, String url, boolean inFront) throws Exception {
        ActivityController<BaseDetailActivity> screen = Robolectric.buildActivity(BaseDetailActivity.class).setup();
        if (!inFront) {
            screen.pause();
        }
        AlertDialog dialog = popNotice(screen, type, version, url);
        if (inFront) {
            screen.pause();
        }
        return dialog;
    }

    private AlertDialog popNotice(ActivityController<BaseDetailActivity> screen, int type, int version, String url) throws Exception {
        PopNoticeModel notice = new PopNoticeModel();
        notice.setType(type);
        notice.setVersion(version);
        notice.setContent("Server update tonight");
        notice.setUrl(url);
        // Clearing the dialog record means a null result shows that this delivery made no dialog.
        ShadowDialog.reset();
        Intent intent = new Intent("com.pelmevex.forum.service.pop.notice.notify").putExtra("returnPopNoticeModel", notice);
        // As on a device, a receiver that a screen registered hears the broadcast with that screen.
        for (BroadcastReceiver receiver : shadowOf((Application) context).getReceiversForIntent(intent)) {
            receiver.onReceive(screen.get(), intent);
        }
        waitFor(() -> true);
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void popNoticeShowsWhileScreenIsInFrontAndOpensUrl() throws Exception {
        ActivityController<BaseDetailActivity> screen = Robolectric.buildActivity(BaseDetailActivity.class).setup();
        // A type 1, version 0 notice is shown and dismissed before the versioned notice is
        // delivered.
        AlertDialog first = popNotice(screen, 1, 0, "");
        first.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> !first.isShowing());
        AlertDialog dialog = popNotice(screen, 2, 9, "example.org/news");
        // Pausing the screen after the dialog appears leaves the dialog showing.
        screen.pause();
        assertTrue(dialog.isShowing());
        assertEquals(View.VISIBLE, dialog.findViewById(resource.getViewId("mc_forum_pop_notice_url")).getVisibility());
        assertEquals("Server update tonight", ((TextView) dialog.findViewById(resource.getViewId("mc_forum_pop_notice_content"))).getText().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> true);
        Intent opened = shadowOf((Application) context).getNextStartedActivity();
        assertEquals("http://example.org/news", opened.getDataString());
        // A paused screen shows no notice.
        assertNull(popNotice(1, 0, "example.org/news", false));
    }

    @Test
    public void popNoticeVersionRules() throws Exception {
        // Each call uses a fresh screen. Type 2 version 4 is shown, then type 2 version 3 is not.
        // Type 1 version 3 is shown, with the URL row gone because the URL is empty, and type 1
        // version 2 is not.
        assertNotNull(popNotice(2, 4, "", true));
        assertNull(popNotice(2, 3, "", true));
        AlertDialog sameVersion = popNotice(1, 3, "", true);
        assertEquals(View.GONE, sameVersion.findViewById(resource.getViewId("mc_forum_pop_notice_url")).getVisibility());
        assertNull(popNotice(1, 2, "", true));
    }
}
