package com.brasanix.base.android.ui.activity.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * The loading indicator of a message being sent.
 */
public class MCProgressBar extends ProgressBar {

    /**
     * Inflated from XML through this two-argument constructor.
     */
    public MCProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
