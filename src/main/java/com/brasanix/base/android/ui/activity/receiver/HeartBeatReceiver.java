/*
 * Turns the counts carried by a heartbeat broadcast into status-bar notifications, and also
 * handles the broadcast that comes back when a push notification is tapped. On its first call,
 * onReceive creates the notification manager, two reusable Notification objects and the posts
 * service. After that it either hands a carried push model to MCForumHelper or posts one
 * notification per qualifying count. Reply, mention and message counts all share the single
 * notification posted under HEART_NUM_ID. Each stored push item gets its own notification, tagged
 * by its index, and tapping it rebroadcasts that item under the "pushModel" key that onReceive
 * reads.
 */
package com.brasanix.base.android.ui.activity.receiver;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.brasanix.base.android.constant.MCConstant;
import com.brasanix.base.android.ui.activity.fragmentActivity.MessageFragmentActivity;
import com.brasanix.base.android.ui.activity.helper.MCForumHelper;
import com.brasanix.base.forum.android.util.MCResource;
import com.brasanix.forum.android.db.SharedPreferencesDB;
import com.brasanix.forum.android.model.PushMessageModel;
import com.brasanix.forum.android.service.PostsService;
import com.brasanix.forum.android.service.impl.PostsServiceImpl;
import com.brasanix.forum.android.service.impl.helper.HeartMsgServiceImplHelper;
import com.brasanix.forum.android.util.MCLogUtil;

import java.util.List;

public class HeartBeatReceiver extends BroadcastReceiver implements MCConstant {
    private final String TAG = "HeartBeatReceiver";
    public static final int MSG_NUM_ID = 1;
    public static final int REPLY_NUM_ID = 2;
    public static final int AT_NUM_ID = 3;
    public static final int PUSH_NUM_ID = 4;
    /**
     * The extra key is used both when writing the rebroadcast in setPushMsgNotification and when
     * reading it in onReceive, so the two must stay identical.
     */
    private static final String PUSH_FLAG = "pushModel";
    /**
     * The null check on manager in onReceive also guards the lazy creation of push, notification
     * and postsService, so all four are ready together.
     */
    private NotificationManager manager;

    private Notification push;

    private Notification notification;

    public static final int HEART_NUM_ID = 5;
    private PostsService postsService;

    public void onReceive(Context context, Intent intent) {
        if(manager == null) {
            manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            push = new Notification(0, "", System.currentTimeMillis());
            notification = new Notification(0, "", System.currentTimeMillis());
            postsService = new PostsServiceImpl(context);
        }

        // A missing extra defaults to 0, which skips that category below.
        int replyNoticeNum = intent.getIntExtra("reply_notice_num", 0);
        int msgNoticeNum = intent.getIntExtra("msg_notice_num", 0);
        int atNoticeNum = intent.getIntExtra("at_notice_num", 0);
        int pushNoticeNum = intent.getIntExtra("push_notice_num", 0);

        PushMessageModel pushMessageModel = (PushMessageModel)intent.getSerializableExtra(PUSH_FLAG);

        // A carried push model means a push notification was tapped, so any counts in the same
        // intent are ignored.
        if(pushMessageModel != null){
            MCForumHelper.setPushMsgIntent(context, pushMessageModel);
        }else{
            // Reply and mention notices depend on user settings read through postsService, while
            // private messages only need a positive count.
            if(postsService.getReplyNotificationFlag()&&replyNoticeNum > 0) {
                // Every call reposts the same HEART_NUM_ID notification, so with reply=2 and msg=3
                // setNotification runs twice and the user still sees one notification.
                setNotification(context, replyNoticeNum);
            }
            if(postsService.getMentionFriendNotificationFlag()&&atNoticeNum > 0){
                setNotification(context, atNoticeNum);
            }
            if(msgNoticeNum>0){
                setNotification(context, msgNoticeNum);
            }

            if(pushNoticeNum > 0){
                setPushMsgNotification(context, pushNoticeNum);
            }
        }
    }

    private void setNotification(Context context, int msgNum){
        MCLogUtil.e("setNotification", "setNotification");
        String msgTitle = MCResource.getInstance(context).getString("mc_forum_heart_beat_msg_title");

        Intent intent = new Intent();
        intent.setClass(context, MessageFragmentActivity.class);
        // Request code HEART_NUM_ID with FLAG_UPDATE_CURRENT reuses a single PendingIntent that
        // opens MessageFragmentActivity.
        PendingIntent pIntent = PendingIntent.getActivity(context, HEART_NUM_ID, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        String msg = MCResource.getInstance(context).getString("mc_forum_heart_new_message") ;
        notification.icon = MCResource.getInstance(context).getDrawableId("mc_forum_msg");
        notification.tickerText = msg;
        notification.when = System.currentTimeMillis();
        // Auto-cancel removes the notification once it is tapped.
        notification.flags = Notification.FLAG_AUTO_CANCEL;
        if(postsService.getMessageVoiceFlag()){
            notification.defaults = Notification.DEFAULT_SOUND;
        }
        notification.setLatestEventInfo(context, msgTitle, msg,
                pIntent);
        manager.notify(HEART_NUM_ID, notification);
    }

    /**
     * pushNum only decides whether this runs; the items shown come from the push list JSON kept in
     * SharedPreferencesDB.
     */
    private void setPushMsgNotification(Context context, int pushNum){
        String pushMsg = SharedPreferencesDB.getInstance(context).getPushMsgListJson();
        List<PushMessageModel> pushMessageModelList = HeartMsgServiceImplHelper.getPushMsgList(pushMsg);
        // A null or empty stored list posts nothing.
        if(pushMessageModelList==null||pushMessageModelList.isEmpty()){
            return;
        }
        for(int i = 0; i < pushMessageModelList.size(); i++){
            // Clears any earlier notification with the same tag before reposting it with fresh
            // content.
            manager.cancel(String.valueOf(i), PUSH_NUM_ID);
            String pushTitle = pushMessageModelList.get(i).getTitle();
            if(context==null){
                MCLogUtil.e(TAG, "context == null");
            }
            Intent intent = new Intent();
            intent.setAction(context.getPackageName()+".forum.service.heart.beat.notify");
            Bundle bundle = new Bundle();
            bundle.putSerializable(PUSH_FLAG, pushMessageModelList.get(i));
            intent.putExtras(bundle);
            // The request code PUSH_NUM_ID + i gives each item its own PendingIntent; three items
            // get codes 4, 5 and 6. A shared code would let FLAG_UPDATE_CURRENT overwrite the
            // extras, so every tap would deliver the last item.
            PendingIntent pIntent = PendingIntent.getBroadcast(context, PUSH_NUM_ID + i, intent, PendingIntent.FLAG_UPDATE_CURRENT);

            push.flags = Notification.FLAG_AUTO_CANCEL;
            push.icon = MCResource.getInstance(context).getDrawableId("mc_forum_msg");
            push.tickerText = pushTitle;
            push.when = System.currentTimeMillis();
            if(postsService.getMessageVoiceFlag()){
                push.defaults = Notification.DEFAULT_SOUND;
            }
            push.setLatestEventInfo(context, pushTitle, pushMessageModelList.get(i).getPushDesc(), pIntent);
            // The tag String.valueOf(i) keeps each item separate under PUSH_NUM_ID, even though
            // the one push object is reconfigured on each pass.
            manager.notify(String.valueOf(i), PUSH_NUM_ID, push);
        }
    }
}
