/*
 * One eagerly built shared instance keeps no counts itself; updateMsgNum stores each count in
 * SharedPreferencesDB under msg_num_TYPE_USERID.
 */
package com.brasanix.forum.android.os.service.helper;

import android.content.Context;

import com.brasanix.forum.android.db.SharedPreferencesDB;

/**
 * Keeps the unread counts of the notice kinds: 0 replies, 1 @-me, 2 messages.
 */
public class MessageControllerHelper {

    private static final MessageControllerHelper instance = new MessageControllerHelper();

    public static MessageControllerHelper getInstance() {
        return instance;
    }

    public void updateMsgNum(Context context, int type, int num, long userId) {
        // For example, type 1 for user 42 writes msg_num_1_42.
        SharedPreferencesDB.getInstance(context).setMsgNum(type, num, userId);
    }
}
