/*
 * Drives ChannelActivity and the detail screens against the stub data. openChannel builds a
 * channel screen, finds its list and waits for rows. channel and list always refer to the screen
 * opened last. The tests check which adapter and top bar each module gets, row contents and
 * clicks, back and exit behaviour, image loading while the list is busy, share-URL fetching, and
 * the permission fetch and task cancelling tied to app visibility and destroy.
 */
package com.pelmevex.activity;

import android.app.ActivityManager;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.brasanix.forum.android.service.impl.PermServiceImpl;
import com.pelmevex.ForumTestBase;
import com.pelmevex.activity.application.AutogenApplication;
import com.pelmevex.activity.delegate.AutogenTopBarDelegate;
import com.pelmevex.activity.observable.ActivityObservable;
import com.pelmevex.android.base.model.AutogenModuleModel;
import com.pelmevex.android.info.model.InfoTopicModel;
import com.pelmevex.info.activity.fragment.adapter.InfoList4FragmentAdapter;
import com.pelmevex.info.activity.fragment.adapter.InfoList5FragmentAdapter;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The channel screen that the app starts with, its info list, the detail and base screens. */
public class ShellScreensTest extends ForumTestBase {

    private ChannelActivity channel;
    private ListView list;

    /**
     * Each call replaces channel and list, so an earlier screen stays reachable only through its
     * returned controller. Waiting for a non-empty adapter means every test starts on loaded data.
     */
    private ActivityController<ChannelActivity> openChannel(Intent intent) throws Exception {
        ActivityController<ChannelActivity> controller = Robolectric.buildActivity(ChannelActivity.class, intent).setup();
        channel = controller.get();
        list = (ListView) channel.findViewById(resource.getViewId("channel_list"));
        waitFor(() -> list.getAdapter().getCount() > 0);
        return controller;
    }

    /**
     * The module list comes from the application. The tests below treat index 0 as the module the
     * launcher opens and index 1 as the music module.
     */
    private AutogenModuleModel module(int index) {
        return ((AutogenApplication) context).getModuleList().get(index);
    }

    private View view(View parent, String name) {
        return parent.findViewById(resource.getViewId(name));
    }

    private String text(View parent, String name) {
        return ((TextView) view(parent, name)).getText().toString();
    }

    @Test
    public void launcherOpensFirstModuleChannelWithTopBar() throws Exception {
        // The launcher intent carries no module extra. The asserts expect a list of 21 items under
        // a visible top bar titled "News".
        openChannel(context.getPackageManager().getLaunchIntentForPackage(context.getPackageName()));
        assertTrue(list.getAdapter() instanceof InfoList4FragmentAdapter);
        assertEquals(21, list.getAdapter().getCount());
        View bar = view(channel.getWindow().getDecorView(), "mc_forum_top_bar");
        assertEquals(View.VISIBLE, bar.getVisibility());
        assertEquals("News", text(bar, "mc_forum_top_bar_title"));
        assertEquals(View.GONE, view(bar, "mc_forum_music_download_btn").getVisibility());
        // Checks that the screen asked for the next_in animation as its enter transition.
        assertEquals(resource.getAnimId("next_in"), shadowOf(channel).getPendingTransitionEnterAnimationResourceId());
        channel.onBackPressed();
        assertTrue(channel.isFinishing());
    }

    @Test
    public void musicModuleButtonCallsTopBarListener() throws Exception {
        AutogenModuleModel music = module(1);
        // With list-or-board set to 1, this module gets InfoList5FragmentAdapter and a visible top
        // bar. In the next test the same module without this setting hides the bar.
        music.setListOrBoard(1);
        openChannel(new Intent().putExtra("autogenModuleModel", music));
        assertTrue(list.getAdapter() instanceof InfoList5FragmentAdapter);
        // The listener the screen registered reports the Music module as its own.
        assertEquals("Music", AutogenTopBarDelegate.getInstance().getOnAutogenTopBarListener().getAutogenModuleModle().getModuleName());
        View button = view(channel.getWindow().getDecorView(), "mc_forum_music_download_btn");
        assertEquals("Music (0)", ((TextView) button).getText().toString());
        // The reverse listener carries a count from the delegate back to the bar, so 3 becomes the
        // label "Music (3)".
        AutogenTopBarDelegate.getInstance().getOnAutogenTopBarReverseListener().updateTopBarMusicBtnNum(3);
        assertEquals("Music (3)", ((TextView) button).getText().toString());
        // A one-element array lets the anonymous listener record the click, since captured locals
        // cannot be reassigned.
        final boolean[] opened = {false};
        // This replaces the listener after the button was set up. The click below still reaches it
        // because the bar reads the listener at click time.
        AutogenTopBarDelegate.getInstance().setOnAutogenTopBarListener(new AutogenTopBarDelegate.OnAutogenTopBarListener() {
            public void openMusicDownload() {
                opened[0] = true;
            }

            public void openGalleryUpload() {
            }

            public void openChannelActivity() {
            }

            public AutogenModuleModel getAutogenModuleModle() {
                return null;
            }
        });
        button.performClick();
        assertTrue(opened[0]);
        view(channel.getWindow().getDecorView(), "mc_forum_return_btn").performClick();
        assertTrue(channel.isFinishing());
    }

    @Test
    public void channelFirstBackAsksObserverAndLeavesApp() throws Exception {
        // The first channel is opened from an empty intent and kept, so the test can check that
        // confirming exit also finishes it.
        ChannelActivity first = openChannel(new Intent()).get();
        openChannel(new Intent().putExtra("autogenModuleModel", module(1)));
        assertEquals(View.GONE, view(channel.getWindow().getDecorView(), "mc_forum_top_bar").getVisibility());
        // Back on this screen does not finish it at once but shows an exit dialog. Only the
        // dialog's positive button finishes both channel screens.
        channel.onBackPressed();
        assertFalse(channel.isFinishing());
        AlertDialog exit = (AlertDialog) ShadowDialog.getLatestDialog();
        exit.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The always-true condition only idles the looper once, so work posted by the dialog
        // button runs before the asserts.
        waitFor(() -> true);
        assertTrue(channel.isFinishing());
        assertTrue(first.isFinishing());
    }

    @Test
    public void infoListRowsFollowSourceTypeAndModule() throws Exception {
        openChannel(new Intent());
        // Passing a null convertView makes the adapter inflate a fresh row for any position,
        // whether or not it is on screen.
        View first = list.getAdapter().getView(0, null, list);
        assertEquals("Headline 1", text(first, "title_text"));
        assertEquals("Summary of headline 1", text(first, "describe_text"));
        assertEquals("0/0", text(first, "scan_text"));
        assertEquals(View.VISIBLE, view(first, "pre_img").getVisibility());
        assertEquals(View.GONE, view(first, "ad_view").getVisibility());
        View second = list.getAdapter().getView(1, null, list);
        // The second stub item shows its summary as the title, with the description and picture
        // hidden, so row layout follows each item's data.
        assertEquals("Summary of headline 2", text(second, "title_text"));
        assertEquals(View.GONE, view(second, "describe_text").getVisibility());
        assertEquals(View.GONE, view(second, "pre_img").getVisibility());
        // Position 19 shows the ad view, while position 0 hides it.
        assertEquals(View.VISIBLE, view(list.getAdapter().getView(19, null, list), "ad_view").getVisibility());
        second.performClick();
        // The shadow records the intent the row click started, which holds board 1 and topic 1001.
        Intent detail = shadowOf(channel).getNextStartedActivity();
        assertEquals(BaseDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(1, detail.getLongExtra("boardId", 0));
        assertEquals(1001, detail.getLongExtra("topicId", 0));

        InfoTopicModel topic = new InfoTopicModel();
        topic.setSourceType(2);
        topic.setTitle("Title");
        topic.setContentAbbreviated("Abbreviated");
        // A source-type 2 item with only a title and abbreviated content, given straight to
        // InfoList5FragmentAdapter, keeps its title and hides the date.
        View row = new InfoList5FragmentAdapter(channel, Collections.singletonList(topic), module(1), -11, "tag").getView(0, null, list);
        assertEquals("Title", text(row, "title_text"));
        assertEquals(View.GONE, view(row, "date_text").getVisibility());
    }

    @Test
    public void busyListLoadsImagesWhenIdle() throws Exception {
        openChannel(new Intent());
        InfoList4FragmentAdapter adapter = (InfoList4FragmentAdapter) list.getAdapter();
        // While the adapter is busy, getView leaves the picture empty. loadImgByTag then fills it
        // from the background, and the test waits for a 100 px wide bitmap.
        adapter.setBusy(true);
        final ImageView image = (ImageView) view(adapter.getView(0, null, list), "pre_img");
        assertNull(image.getDrawable());
        adapter.loadImgByTag(image);
        waitFor(() -> image.getDrawable() instanceof BitmapDrawable);
        assertEquals(100, ((BitmapDrawable) image.getDrawable()).getBitmap().getWidth());
    }

    /**
     * Counts share results and keeps the last URL, so a test can tell how many times the callback
     * arrived and with what.
     */
    public static class ShareDetailActivity extends BaseDetailActivity {
        int done;
        String picUrl;

        public void onShareLongPicDone(String picUrl) {
            done++;
            this.picUrl = picUrl;
        }
    }

    @Test
    public void detailReadsArgumentsAndFetchesShareUrlOnce() throws Exception {
        ShareDetailActivity detail = Robolectric.buildActivity(ShareDetailActivity.class,
                new Intent().putExtra("autogenModuleModel", module(0)).putExtra("boardId", 1L)).setup().get();
        assertEquals(1, detail.boardId);
        // The same request is made twice in a row.
        detail.getShareLongPicUrl(1000, true);
        detail.getShareLongPicUrl(1000, true);
        waitFor(() -> detail.done > 0);
        // After the first result, the 300 ms sleep and an extra idle give any second result time
        // to land. done stays at 1, so the repeated request is answered only once.
        Thread.sleep(300);
        waitFor(() -> true);
        assertEquals(1, detail.done);
        assertEquals(resource.getString("mc_forum_base_url") + "image/share_1000.png", detail.picUrl);
        // A request for id 9 with false still calls back, this time with a null URL, which brings
        // done to 2.
        detail.getShareLongPicUrl(9, false);
        waitFor(() -> detail.done == 2);
        assertNull(detail.picUrl);
    }

    @Test
    public void baseScreenFetchesPermissionsWhenAppComesToFront() throws Exception {
        // The shadow ActivityManager reports ChannelActivity as the top task, so the application
        // counts as visible when the screen opens.
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.topActivity = new ComponentName(context, ChannelActivity.class);
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        shadowOf(manager).setTasks(Collections.singletonList(task));
        ActivityController<ChannelActivity> controller = openChannel(new Intent());
        assertTrue(((AutogenApplication) context).isApplicationVisible());
        // Coming to the front starts a permission fetch. The test waits until reply on board 4
        // reads 1.
        waitFor(() -> new PermServiceImpl(context).getPermNum("boards", "reply", 4) == 1);

        // The screen keeps the tasks it started in loadDataAsyncTasks. Destroying the screen must
        // cancel the first one.
        AsyncTask<?, ?, ?> load = channel.loadDataAsyncTasks.get(0);
        ActivityObservable observable = ((AutogenApplication) context).getActivityObservable();
        // The observable answers true for this screen's observer before destroy and false after
        // it, so destroy takes the observer out.
        assertTrue(observable.notifyActivityDestory(channel.activityObserver));
        controller.pause().stop().destroy();
        assertTrue(load.isCancelled());
        assertFalse(observable.notifyActivityDestory(channel.activityObserver));
    }
}
