package com.pelmevex;

import android.content.Context;
import android.os.Looper;

import com.brasanix.base.forum.android.util.MCResource;
import com.brasanix.forum.android.db.SharedPreferencesDB;
import com.brasanix.stub.ForumServer;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Runs each test against the forum server stand-in with stubs/data/forum.json, as user 1. */
@RunWith(RobolectricTestRunner.class)
public abstract class ForumTestBase {

    protected Context context;
    protected MCResource resource;
    private ForumServer server;

    @Before
    public void startServer() throws Exception {
        context = RuntimeEnvironment.getApplication();
        resource = MCResource.getInstance(context);
        server = new ForumServer(resource.getString("mc_forum_base_url"), new File("stubs/data/forum.json"));
        SharedPreferencesDB.getInstance(context).setUserId(1);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Runs the main looper until the condition holds. */
    protected static void waitFor(Callable<Boolean> condition) throws Exception {
        // The deadline is 10 s of wall-clock time. The first idle runs pending work, so a
        // condition that already holds returns without sleeping; waitFor(() -> true) therefore
        // just idles the looper once.
        long end = System.currentTimeMillis() + 10000;
        shadowOf(Looper.getMainLooper()).idle();
        while (!condition.call()) {
            // The failing assertion ends the test with "timed out" instead of looping forever.
            assertTrue("timed out", System.currentTimeMillis() < end);
            // The sleep gives background threads time to post their results before the next idle
            // runs them.
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
