package com.brasanix.base.android.ui.activity.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * The current user's voice message in a chat row.
 */
public class MCMsgCurrAudioView extends LinearLayout {

    /**
     * Layout inflation calls this two-argument constructor.
     */
    public MCMsgCurrAudioView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
