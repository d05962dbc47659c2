package com.brasanix.base.android.ui.activity.receiver;

import android.content.Context;
import android.content.IntentFilter;

/**
 * Registers the pop-up notice receiver while a screen is in front. The context is only used when
 * registering, since the screen builds this before it is attached.
 */
public class MCForumReceiver {

    private Context context;
    private PopNoticeReceiver popNoticeReceiver;

    public MCForumReceiver(Context context) {
        this.context = context;
    }

    public void regBroadcastReceiver() {
        if (popNoticeReceiver == null) {
            popNoticeReceiver = new PopNoticeReceiver(context);
        }
        // The package name prefix makes the action differ per app. Each call registers again, so
        // pair it with unregBroadcastReceiver.
        context.registerReceiver(popNoticeReceiver,
                new IntentFilter(context.getPackageName() + ".forum.service.pop.notice.notify"));
    }

    public void unregBroadcastReceiver() {
        // Does nothing when regBroadcastReceiver was never called.
        if (popNoticeReceiver != null) {
            context.unregisterReceiver(popNoticeReceiver);
        }
    }
}
