package com.brasanix.base.android.ui.activity;

import android.app.Activity;

/**
 * The reply editor; opened with boardId, topicId, isQuoteTopic, pageFrom and postsUserList. This screen belongs to the larger program: here it only opens.
 */
public class ReplyTopicActivity extends Activity {
}
