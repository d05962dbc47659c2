/*
 * Supplies the reply notices and clears the reply unread marks and count for the stored user.
 */
package com.brasanix.base.android.ui.activity.fragment;

import com.brasanix.forum.android.model.PostsNoticeModel;
import com.brasanix.forum.android.os.service.helper.MessageControllerHelper;

import java.util.List;

/**
 * Reply list: the replies to the user, with the reply last-read mark and unread count.
 */
public class CommentMessage1Fragment extends BaseAtComment1Fragment {

    @Override
    protected List<PostsNoticeModel> getPostsNoticeList() {
        // Passes the user's reply last-read mark, which is the string "0" when nothing is stored.
        return postsService.getReplyPostsNoticeList(page, pageSize, sharedPreferencesDB.getReplyLastTime(sharedPreferencesDB.getUserId()));
    }

    @Override
    protected void changeCount(List<PostsNoticeModel> noticeList) {
        // Needs a non-empty list: the first notice's replyDate becomes the new last-read mark.
        sharedPreferencesDB.setReplyLastModel(noticeList.get(0).getReplyDate(), 0, sharedPreferencesDB.getUserId());
        sharedPreferencesDB.setReplyModel(sharedPreferencesDB.getReplyTime(sharedPreferencesDB.getUserId()), 0, sharedPreferencesDB.getUserId());
        // Type 0 is the reply count, so this zeroes msg_num_0 for the user.
        MessageControllerHelper.getInstance().updateMsgNum(activity, 0, 0, sharedPreferencesDB.getUserId());
    }
}
