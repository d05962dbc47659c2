package com.pelmevex;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.brasanix.base.forum.android.util.MCResource;
import com.brasanix.forum.android.db.SharedPreferencesDB;
import com.brasanix.stub.ForumServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/**
 * The app's start, as a user opens it: the launcher's screen under Robolectric, with the forum
 * server stand-in serving stubs/data/forum.json as user 1. Prints what the screen shows and saves
 * a picture of it to target/start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    @SuppressWarnings("unchecked")
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        MCResource resource = MCResource.getInstance(context);
        // The server is built before the activity, so it is already in place when the screen makes
        // its first requests.
        ForumServer server = new ForumServer(resource.getString("mc_forum_base_url"), new File("stubs/data/forum.json"));
        // The login flow of the larger program writes the logged-in user.
        SharedPreferencesDB.getInstance(context).setUserId(1);
        // Takes the start screen from the manifest's launcher entry instead of naming a class, so
        // the run follows whichever activity the app declares.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // setup() drives the activity through create, start, resume and visible, so the views are
        // laid out and have a size to draw.
        Activity activity = Robolectric.buildActivity(
                (Class<Activity>) Class.forName(launch.getComponent().getClassName()), launch).setup().get();
        ListView list = (ListView) activity.findViewById(resource.getViewId("channel_list"));
        // && binds tighter than ||, so the loop runs while (i < 30 and fewer than 2 rows are laid
        // out) or i < 10. It always runs at least 10 rounds (about 1 s). If rows show up at round
        // 4, it still runs to round 10; if they never show up, it stops at round 30.
        for (int i = 0; i < 30 && list.getChildCount() < 2 || i < 10; i++) {
            // The real sleep lets background threads finish. idleFor then moves the paused main
            // looper's clock ahead by 100 ms and runs the tasks that are due, so posted results
            // reach the views.
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        System.out.println("Screen: " + activity.getClass().getSimpleName() + ", top bar: "
                + text(activity.findViewById(resource.getViewId("mc_forum_top_bar"))));
        // The adapter count covers every item, while the loop below prints only the rows that are
        // laid out as children.
        System.out.println(list.getAdapter().getCount() + " topics; on screen:");
        for (int i = 0; i < list.getChildCount(); i++) {
            System.out.println("  " + text(list.getChildAt(i)));
        }
        View screen = activity.getWindow().getDecorView();
        // The decor view already has its size from setup(). With native graphics mode, drawing
        // fills real pixels.
        Bitmap picture = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(picture));
        // Creates the folder so opening the file does not fail when target does not exist yet.
        new File("target").mkdirs();
        FileOutputStream out = new FileOutputStream("target/start.png");
        // PNG is lossless, so the quality argument has no effect on the output.
        picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        System.out.println("Picture of the screen: target/start.png");
        server.stop();
    }

    /** The shown texts of a view and its children, joined by " | ". */
    private static String text(View view) {
        // A hidden or gone view adds nothing, and neither do its children.
        if (view.getVisibility() != View.VISIBLE) {
            return "";
        }
        // A TextView, including a Button, ends the recursion with its whole text.
        if (view instanceof TextView) {
            return ((TextView) view).getText().toString();
        }
        StringBuilder texts = new StringBuilder();
        // The instanceof test sits in the loop condition, so a plain view that is not a group
        // gives an empty string.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            String child = text(((ViewGroup) view).getChildAt(i));
            if (!child.isEmpty()) {
                // A separator goes only between non-empty parts. For example, children "News", ""
                // and "Music (0)" give "News | Music (0)".
                texts.append(texts.length() > 0 ? " | " : "").append(child);
            }
        }
        return texts.toString();
    }
}
