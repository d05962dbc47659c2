/*
 * Reads the logged-in user's id from SharedPreferencesDB, the same stored id that HttpUtil.doGet
 * sends with every request.
 */
package com.brasanix.forum.android.service.impl;

import android.content.Context;

import com.brasanix.forum.android.db.SharedPreferencesDB;

public class UserServiceImpl {

    private Context context;

    public UserServiceImpl(Context context) {
        this.context = context;
    }

    public long getLoginUserId() {
        return SharedPreferencesDB.getInstance(context).getUserId();
    }
}
