package com.brasanix.base.android.ui.activity;

import android.app.Activity;

/**
 * A topic's posts; opened with the extras topicId and boardId. This screen belongs to the larger program: here it only opens.
 */
public class PostsActivity extends Activity {
}
