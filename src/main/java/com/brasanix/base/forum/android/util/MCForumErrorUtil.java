package com.brasanix.base.forum.android.util;

import android.content.Context;

/**
 * Turns an error code from the forum server into its string (mc_forum_error_CODE), or the general
 * error string for a code it doesn't know.
 */
public class MCForumErrorUtil {

    public static String convertErrorCode(Context context, String errorCode) {
        MCResource resource = MCResource.getInstance(context);
        // Id 0 means no such string. An unknown or null code, which becomes mc_forum_error_null,
        // gets the general string.
        int id = resource.getStringId("mc_forum_error_" + errorCode);
        return id == 0 ? resource.getString("mc_forum_error_general") : context.getString(id);
    }
}
