package com.brasanix.forum.android.service.impl;

import android.content.Context;

import com.brasanix.forum.android.db.SharedPreferencesDB;
import com.brasanix.forum.android.service.PermService;
import com.brasanix.forum.android.util.HttpUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The logged-in user's permissions, stored as {type: {id: {action: 1 or 0}}}; id -1 stands for
 * the user's group.
 */
public class PermServiceImpl implements PermService {

    private Context context;

    public PermServiceImpl(Context context) {
        this.context = context;
    }

    /**
     * Fetches the permissions off the UI thread and stores them.
     */
    public void getPerm() {
        new Thread(new Runnable() {
            public void run() {
                JSONObject json = HttpUtil.doGet(context, "perm", "");
                // Only a response with rs 1 replaces the stored permissions. Any other response
                // keeps the old ones.
                if (json.optInt("rs") == 1) {
                    SharedPreferencesDB.getInstance(context).setPermJson(json.optJSONObject("perm").toString());
                }
            }
        }).start();
    }

    public int getPermNum(String type, String action, long id) {
        try {
            // Reads only the stored copy, which getPerm refreshes.
            return new JSONObject(SharedPreferencesDB.getInstance(context).getPermJson())
                    .getJSONObject(type).getJSONObject(String.valueOf(id)).getInt(action);
        } catch (JSONException e) {
            // A missing type, id or action counts as no permission, as does JSON that won't parse.
            return 0;
        }
    }
}
