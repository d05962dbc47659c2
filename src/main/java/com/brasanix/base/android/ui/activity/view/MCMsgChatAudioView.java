package com.brasanix.base.android.ui.activity.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * The other user's voice message in a chat row.
 */
public class MCMsgChatAudioView extends LinearLayout {

    /**
     * XML inflation calls this two-argument constructor.
     */
    public MCMsgChatAudioView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
