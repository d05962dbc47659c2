/*
 * Wraps one private preferences file, mc_forum_prefs, behind a shared instance bound to the
 * application context. Mark keys are built from a kind and the user id, so each user keeps
 * separate read marks and counts. Every write is committed synchronously.
 */
package com.brasanix.forum.android.db;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The forum's stored settings and marks, per user where a user id is given. The logged-in user's
 * id is written by the login flow.
 */
public class SharedPreferencesDB {

    public static final String PREFS_NAME = "mc_forum_prefs";

    private static SharedPreferencesDB instance;
    private final Context context;
    private final SharedPreferences prefs;

    private SharedPreferencesDB(Context context) {
        this.context = context;
        this.prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static synchronized SharedPreferencesDB getInstance(Context context) {
        Context appContext = context.getApplicationContext();
        if (instance == null || instance.context != appContext) {
            instance = new SharedPreferencesDB(appContext);
        }
        return instance;
    }

    public boolean getPicModeFlag() {
        return getFlag("pic_mode_flag");
    }

    public boolean getFlag(String name) {
        // Unset flags read as true, so a feature is on until it is turned off.
        return prefs.getBoolean(name, true);
    }

    public long getUserId() {
        // 0 when no user id has been written.
        return prefs.getLong("user_id", 0);
    }

    public void setUserId(long userId) {
        prefs.edit().putLong("user_id", userId).commit();
    }

    private String getTime(String kind, long userId) {
        // The key is kind_time_userId: getReplyLastTime(42) reads reply_last_time_42, and gets "0"
        // when it is unset.
        return prefs.getString(kind + "_time_" + userId, "0");
    }

    private void setModel(String kind, String time, int num, long userId) {
        // Writes the time and the count in one commit, under kind_time_userId and kind_num_userId.
        prefs.edit().putString(kind + "_time_" + userId, time).putInt(kind + "_num_" + userId, num).commit();
    }

    public String getAtMeLastTime(long userId) {
        return getTime("at_me_last", userId);
    }

    public void setAtMeLastModel(String time, int num, long userId) {
        setModel("at_me_last", time, num, userId);
    }

    public String getAtMeTime(long userId) {
        return getTime("at_me", userId);
    }

    public void setAtMeModel(String time, int num, long userId) {
        setModel("at_me", time, num, userId);
    }

    /**
     * The last and plain marks of a kind are separate keys, and CommentMessage1Fragment writes
     * both.
     */
    public String getReplyLastTime(long userId) {
        return getTime("reply_last", userId);
    }

    public void setReplyLastModel(String time, int num, long userId) {
        setModel("reply_last", time, num, userId);
    }

    public String getReplyTime(long userId) {
        return getTime("reply", userId);
    }

    public void setReplyModel(String time, int num, long userId) {
        setModel("reply", time, num, userId);
    }

    public String getPushMsgListJson() {
        // An empty string when no push list is stored.
        return prefs.getString("push_msg_list", "");
    }

    public void setPushMsgListJson(String json) {
        prefs.edit().putString("push_msg_list", json).commit();
    }

    public String getPermJson() {
        // Defaults to an empty JSON object, so a fresh install still parses as JSON.
        return prefs.getString("perm", "{}");
    }

    public void setPermJson(String json) {
        prefs.edit().putString("perm", json).commit();
    }

    public void setMsgNum(int type, int num, long userId) {
        // The key is msg_num_TYPE_USERID, for example msg_num_0_42 for user 42's reply count.
        prefs.edit().putInt("msg_num_" + type + "_" + userId, num).commit();
    }
}
