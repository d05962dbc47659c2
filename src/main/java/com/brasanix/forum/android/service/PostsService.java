/*
 * Loads pages of @-me and reply notices by page, size and last-time mark, and reports three flags.
 */
package com.brasanix.forum.android.service;

import com.brasanix.forum.android.model.PostsNoticeModel;

import java.util.List;

public interface PostsService {

    List<PostsNoticeModel> getAtPostsNoticeList(int page, int pageSize, String lastTime);

    List<PostsNoticeModel> getReplyPostsNoticeList(int page, int pageSize, String lastTime);

    boolean getReplyNotificationFlag();

    boolean getMentionFriendNotificationFlag();

    boolean getMessageVoiceFlag();
}
