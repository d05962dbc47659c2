/*
 * Builds the intents that open a user's page or the topic of a pushed message.
 */
package com.brasanix.base.android.ui.activity.helper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.brasanix.base.android.ui.activity.PostsActivity;
import com.brasanix.base.android.ui.activity.UserHomeActivity;
import com.brasanix.base.forum.android.util.MCResource;
import com.brasanix.forum.android.model.PushMessageModel;

public class MCForumHelper {

    public static void gotoUserInfo(Activity activity, MCResource resource, long userId) {
        Intent intent = new Intent(activity, UserHomeActivity.class);
        // Put as a long, so UserHomeActivity has to read userId with getLongExtra.
        intent.putExtra("userId", userId);
        activity.startActivity(intent);
    }

    /**
     * Opens the topic of a tapped push message.
     */
    public static void setPushMsgIntent(Context context, PushMessageModel pushMessageModel) {
        Intent intent = new Intent(context, PostsActivity.class);
        intent.putExtra("topicId", pushMessageModel.getTopicId());
        // Needed because context may be a service or receiver rather than an Activity, and
        // starting an activity from such a context without this flag throws.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
