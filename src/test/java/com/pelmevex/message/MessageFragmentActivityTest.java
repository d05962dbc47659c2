/*
 * Before each test, seeds unread counts for user 1 in shared preferences. Each test then opens
 * MessageFragmentActivity and waits until its list holds the expected notices plus two extra
 * items. row() skips the item at position 0 and footer() reads the last item, so row numbers in
 * the asserts are notice indices. The tests cover the @-me rows and ads, paging, pull-to-refresh,
 * avatar reuse, the reply tab, row actions gated by fetched permissions, and the toasts for a
 * missing user and an unreachable server.
 */
package com.pelmevex.message;

import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.brasanix.base.android.ui.activity.PostsActivity;
import com.brasanix.base.android.ui.activity.ReplyTopicActivity;
import com.brasanix.base.android.ui.activity.UserHomeActivity;
import com.brasanix.base.android.ui.activity.fragmentActivity.MessageFragmentActivity;
import com.brasanix.forum.android.db.SharedPreferencesDB;
import com.brasanix.forum.android.service.impl.PermServiceImpl;
import com.pelmevex.ForumTestBase;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** The @-me and reply lists against the server stand-in, and their row actions. */
public class MessageFragmentActivityTest extends ForumTestBase {

    private MessageFragmentActivity activity;
    private ListView list;

    @Before
    public void markUnread() {
        // Sets msg_num_1_1 to 4 and msg_num_0_1 to 2. The tests expect the @ list to zero the
        // first and the reply tab to zero the second, and expect both to stay when no user is
        // logged in. commit() writes synchronously, so the values are in place before the screen
        // starts.
        context.getSharedPreferences(SharedPreferencesDB.PREFS_NAME, Context.MODE_PRIVATE).edit()
                .putInt("msg_num_1_1", 4).putInt("msg_num_0_1", 2).commit();
    }

    private void open(int notices) throws Exception {
        activity = Robolectric.buildActivity(MessageFragmentActivity.class).setup().get();
        list = (ListView) activity.findViewById(resource.getViewId("mc_forum_lv"));
        // There is one item before the notices and the footer after them, so 20 notices give 22
        // items.
        waitFor(() -> list.getAdapter().getCount() == notices + 2);
    }

    private View row(int position) {
        return list.getAdapter().getView(position + 1, null, list);
    }

    private View view(View row, String name) {
        return row.findViewById(resource.getViewId(name));
    }

    private String text(View row, String name) {
        return ((TextView) view(row, name)).getText().toString();
    }

    private String footer() {
        // The footer is a plain TextView that reads "More" or "No more".
        return ((TextView) list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list)).getText().toString();
    }

    private int prefsInt(String key) {
        // A default of -1 tells a missing key apart from a count of 0.
        return context.getSharedPreferences(SharedPreferencesDB.PREFS_NAME, Context.MODE_PRIVATE).getInt(key, -1);
    }

    @Test
    public void atListShowsFirstPageAndClearsUnread() throws Exception {
        open(20);
        View first = row(0);
        assertEquals("Topic 1", text(first, "mc_forum_notice_subject_text"));
        assertEquals("bob", text(first, "mc_forum_notice_user_text"));
        assertEquals("mentioned you in", text(first, "mc_forum_posts_notice_some_reply_text"));
        // The expected date is formatted in the test's default time zone, just as the row formats
        // it, so the check does not depend on the zone.
        assertEquals(new SimpleDateFormat("yyyy-MM-dd").format(new Date(1765500000000L)), text(first, "mc_forum_notice_time_text"));
        LinearLayout content = (LinearLayout) view(first, "mc_forum_notice_content_layout");
        assertEquals(View.GONE, view(first, "mc_forum_notice_content_text").getVisibility());
        // The first notice's content is built as child views of the content layout, the third
        // reading "Play 7 s", while the plain content text is hidden.
        assertEquals(3, content.getChildCount());
        assertEquals("Play 7 s", ((TextView) content.getChildAt(2)).getText().toString());
        assertEquals(View.GONE, view(first, "mc_forum_notice_quote_content_text").getVisibility());
        // Ad boxes depend on position: the top box on the first notice, none on notice 5, and the
        // bottom box on notice 19.
        assertEquals(View.VISIBLE, view(first, "mc_ad_top_box").getVisibility());
        assertEquals("You wrote: nice work [smile]", text(row(1), "mc_forum_notice_quote_content_text"));
        assertEquals("@alice have a look at this, note 2", text(row(1), "mc_forum_notice_content_text"));
        assertEquals(View.GONE, view(row(5), "mc_ad_top_box").getVisibility());
        assertEquals(View.GONE, view(row(5), "mc_ad_box").getVisibility());
        assertEquals(View.VISIBLE, view(row(19), "mc_ad_box").getVisibility());
        assertEquals("More", footer());
        // Opening the @ list stores the newest notice time as user 1's last @-me time and clears
        // only the @ count.
        assertEquals("1765500000000", SharedPreferencesDB.getInstance(context).getAtMeLastTime(1));
        assertEquals(0, prefsInt("msg_num_1_1"));
        assertEquals(2, prefsInt("msg_num_0_1"));
    }

    @Test
    public void footerAppendsNextPageAndPullReloadsFirst() throws Exception {
        open(20);
        // With user 0 the "More" click is refused with a login toast, and the footer still reads
        // "More".
        SharedPreferencesDB.getInstance(context).setUserId(0);
        // Position 21 is the footer when there are 20 notices: position 0, notices 1 to 20, then
        // the footer.
        list.getAdapter().getView(21, null, list).performClick();
        waitFor(() -> "Please log in first".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("More", footer());
        SharedPreferencesDB.getInstance(context).setUserId(1);
        list.getAdapter().getView(21, null, list).performClick();
        // 27 items is 25 notices plus 2, so the second page added 5 and the footer switches to "No
        // more".
        waitFor(() -> list.getAdapter().getCount() == 27);
        assertEquals("Topic 25", text(row(24), "mc_forum_notice_subject_text"));
        assertEquals("No more", footer());
        long now = SystemClock.uptimeMillis();
        // A drag down the list from y 10 to y 600 over 300 ms acts as a pull. It reloads only the
        // first page, bringing the count back to 22.
        list.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 100, 10, 0));
        list.onTouchEvent(MotionEvent.obtain(now, now + 300, MotionEvent.ACTION_UP, 100, 600, 0));
        waitFor(() -> list.getAdapter().getCount() == 22);
        assertEquals("More", footer());
    }

    @Test
    public void reusedRowDropsTheAvatarOfItsEarlierNotice() throws Exception {
        open(20);
        // The row built for the first notice is rebound to another position while that notice's
        // avatar may still be loading. Waiting for another row's avatar, then 300 ms and an idle,
        // gives the earlier load time to finish, and the reused view must still have no avatar.
        View reused = row(0);
        list.getAdapter().getView(3, reused, list);
        ImageView loaded = (ImageView) view(row(1), "mc_forum_user_icon_img");
        waitFor(() -> loaded.getDrawable() != null);
        Thread.sleep(300);
        waitFor(() -> true);
        assertNull(((ImageView) view(reused, "mc_forum_user_icon_img")).getDrawable());
    }

    @Test
    public void replyListShowsRepliesAndSendsPageFromOne() throws Exception {
        // Fetches permissions first so that the reply tab's checks have data.
        new PermServiceImpl(context).getPerm();
        waitFor(() -> new PermServiceImpl(context).getPermNum("boards", "reply", 4) == 1);
        open(20);
        // After switching tabs the list is looked up again, since the shown list may be a
        // different view. 7 items is 5 replies plus 2.
        activity.findViewById(resource.getViewId("mc_forum_reply_btn")).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        list = (ListView) activity.findViewById(resource.getViewId("mc_forum_lv"));
        waitFor(() -> list.getAdapter().getCount() == 7);
        View first = row(0);
        assertEquals("replied to you in", text(first, "mc_forum_posts_notice_some_reply_text"));
        assertEquals("Question 1", text(first, "mc_forum_notice_subject_text"));
        assertEquals("No more", footer());
        assertEquals(0, prefsInt("msg_num_0_1"));
        view(first, "mc_forum_notice_reply_btn1").performClick();
        // A reply started from the reply list sends pageFrom 1, while the @ list sends 2.
        assertEquals(1L, shadowOf(activity).getNextStartedActivity().getLongExtra("pageFrom", 0));
    }

    @Test
    public void rowActionsFollowFetchedPermissions() throws Exception {
        open(20);
        // Before permissions are fetched, opening the topic is refused with a toast and no screen
        // starts.
        view(row(0), "mc_forum_notice_check_btn").performClick();
        assertEquals("You may not read this topic", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());

        // After the fetch, reading board 3 is allowed, so the check button opens PostsActivity for
        // topic 500 on board 3.
        new PermServiceImpl(context).getPerm();
        waitFor(() -> new PermServiceImpl(context).getPermNum("boards", "read", 3) == 1);
        view(row(0), "mc_forum_notice_check_btn").performClick();
        Intent check = shadowOf(activity).getNextStartedActivity();
        assertEquals(PostsActivity.class.getName(), check.getComponent().getClassName());
        assertEquals(500, check.getLongExtra("topicId", 0));
        assertEquals(3, check.getLongExtra("boardId", 0));

        // Replying is refused for the first notice but allowed for the second, which is on board
        // 4.
        view(row(0), "mc_forum_notice_reply_btn1").performClick();
        assertEquals("You may not reply to this topic", ShadowToast.getTextOfLatestToast());
        view(row(1), "mc_forum_notice_reply_btn1").performClick();
        Intent reply = shadowOf(activity).getNextStartedActivity();
        assertEquals(ReplyTopicActivity.class.getName(), reply.getComponent().getClassName());
        assertEquals(4, reply.getLongExtra("boardId", 0));
        assertEquals(501, reply.getLongExtra("topicId", 0));
        assertEquals(false, reply.getBooleanExtra("isQuoteTopic", true));
        assertEquals(2L, reply.getLongExtra("pageFrom", 0));
        assertEquals(new ArrayList<Object>(), reply.getSerializableExtra("postsUserList"));

        view(row(1), "mc_forum_user_icon_img").performClick();
        Intent user = shadowOf(activity).getNextStartedActivity();
        assertEquals(UserHomeActivity.class.getName(), user.getComponent().getClassName());
        assertEquals(2, user.getLongExtra("userId", 0));
    }

    @Test
    public void userNotLoggedInGetsToast() throws Exception {
        SharedPreferencesDB.getInstance(context).setUserId(0);
        activity = Robolectric.buildActivity(MessageFragmentActivity.class).setup().get();
        waitFor(() -> "Please log in first".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(4, prefsInt("msg_num_1_1"));
    }

    @Test
    public void serverThatDoesNotAnswerGetsToast() throws Exception {
        // Stopping the server before the screen opens makes its first load fail and show the
        // unreachable toast.
        stopServer();
        activity = Robolectric.buildActivity(MessageFragmentActivity.class).setup().get();
        waitFor(() -> "The forum server cannot be reached".equals(ShadowToast.getTextOfLatestToast()));
    }
}
