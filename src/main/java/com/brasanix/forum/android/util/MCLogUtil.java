/*
 * Sends error and debug messages to Android's Log under the caller's tag.
 */
package com.brasanix.forum.android.util;

import android.util.Log;

public class MCLogUtil {

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }
}
