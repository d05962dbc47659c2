package com.brasanix.forum.android.service.impl;

import android.content.Context;

import com.brasanix.forum.android.util.HttpUtil;

import org.json.JSONObject;

public class SignServiceImpl {

    private Context context;

    public SignServiceImpl(Context context) {
        this.context = context;
    }

    /**
     * Signs the logged-in user in for today: empty on success, else the server's error code.
     */
    public String getSignIn() {
        // Sends no query of its own; the server knows the user by the userId that doGet always
        // adds.
        JSONObject json = HttpUtil.doGet(context, "user/sign", "");
        return json.optInt("rs") == 1 ? "" : json.optString("errcode");
    }
}
