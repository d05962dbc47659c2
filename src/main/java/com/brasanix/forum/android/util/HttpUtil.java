package com.brasanix.forum.android.util;

import android.content.Context;

import com.brasanix.base.forum.android.util.MCResource;
import com.brasanix.forum.android.db.SharedPreferencesDB;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Collections;

/**
 * Asks the forum server at the base URL setting (string mc_forum_base_url) for an action, as the
 * logged-in user. The answer is JSON with rs 1 on success, or rs 0 and an errcode; a server that
 * can't be reached gives errcode connection_fail.
 */
public class HttpUtil {

    /**
     * Blocks on the network, so call it off the UI thread. An HTTP error status, or a body that
     * isn't JSON, also ends as connection_fail.
     */
    public static JSONObject doGet(Context context, String action, String query) {
        // The user id always comes first. With user 7, action "notice/at" and query "page=1", the
        // URL is the base URL plus "notice/at?userId=7&page=1".
        String url = MCResource.getInstance(context).getString("mc_forum_base_url") + action
                + "?userId=" + SharedPreferencesDB.getInstance(context).getUserId() + "&" + query;
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            // The request fails after 5 s without a connection or 10 s without data.
            connection.setConnectTimeout(5000);
            connection.setReadTimeout(10000);
            InputStream in = connection.getInputStream();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            in.close();
            return new JSONObject(out.toString("UTF-8"));
        } catch (Exception e) {
            MCLogUtil.e("HttpUtil", url + ": " + e);
            // This answer carries no rs, so callers reading optInt("rs") get 0 and treat it as
            // refused.
            return new JSONObject(Collections.singletonMap("errcode", "connection_fail"));
        }
    }
}
