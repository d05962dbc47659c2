/*
 * Specialises the base notice fragment for at-notices. It reads its two ad positions from string
 * resources and fetches pages with the stored at-me last time for the current user. After a
 * successful refresh it stores the first notice's reply date and updates the message count.
 */
package com.brasanix.base.android.ui.activity.fragment;

import com.brasanix.forum.android.model.PostsNoticeModel;
import com.brasanix.forum.android.os.service.helper.MessageControllerHelper;

import java.util.List;

public class AtMessage1Fragment extends BaseAtComment1Fragment {

    @Override
    protected void initData() {
        super.initData();
        // Integer.valueOf throws NumberFormatException if a resource is not an integer. Both
        // values must be set before initViews, which passes them to the adapter constructor.
        adTopPosition = Integer.valueOf(mcResource.getString("mc_forum_posts_at_notice_position"));// 广告顶部插入位置
        adBottomPosition = Integer.valueOf(mcResource.getString("mc_forum_posts_at_notice_position_bottom"));// 广告底部插入位置
    }

    @Override
    protected List<PostsNoticeModel> getPostsNoticeList() {
        return postsService.getAtPostsNoticeList(page, pageSize, sharedPreferencesDB.getAtMeLastTime(sharedPreferencesDB.getUserId()));
    }

    @Override
    protected void changeCount(List<PostsNoticeModel> noticeList) {
        sharedPreferencesDB.setAtMeLastModel(noticeList.get(0).getReplyDate(), 0, sharedPreferencesDB.getUserId());
        sharedPreferencesDB.setAtMeModel(sharedPreferencesDB.getAtMeTime(sharedPreferencesDB.getUserId()), 0, sharedPreferencesDB.getUserId());
        MessageControllerHelper.getInstance().updateMsgNum(activity, 1, 0, sharedPreferencesDB.getUserId());
    }

}
