/*
 * Base fragment for a pull-to-refresh list of post notices; subclasses supply the fetch and the
 * unread-count update. initData creates the service and an empty list, and initViews builds the
 * adapter and starts the first refresh. Pull-down is routed to onRefreshs and a bottom pull to
 * onLoadMore, and each runs an AsyncTask that fetches in the background and swaps a new list into
 * the adapter on the UI thread. The page field is shared state: refresh resets it to 1, load-more
 * increments it and rolls it back on error.
 */
package com.brasanix.base.android.ui.activity.fragment;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.brasanix.ad.android.ui.widget.manager.AdManager;
import com.brasanix.base.android.constant.MCConstant;
import com.brasanix.base.android.ui.activity.adapter.BaseAtComment1FragmentAdapter;
import com.brasanix.base.android.ui.widget.pulltorefresh.PullToRefreshListView;
import com.brasanix.base.forum.android.util.MCForumErrorUtil;
import com.brasanix.forum.android.model.PostsNoticeModel;
import com.brasanix.forum.android.service.PostsService;
import com.brasanix.forum.android.service.impl.PostsServiceImpl;
import com.brasanix.forum.android.service.impl.UserServiceImpl;
import com.brasanix.forum.android.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseAtComment1Fragment extends BaseFragment implements MCConstant {

    protected PostsService postsService;// 接口
    protected String replyIds;
    protected long userId = 0;

    private PullToRefreshListView mPullRefreshListView;// 下拉
    private BaseAtComment1FragmentAdapter adapter; // 适配
    /**
     * 1-based page number, read by getPostsNoticeList at fetch time. pageSize also goes to the
     * adapter constructor, so changing it after initViews affects only later fetches.
     */
    protected int page = 1;
    protected int pageSize = 20;
    private List<String> refreshimgUrls;

    /**
     * Latest task of each kind, kept so onRefreshs, onLoadMore and onDestroy can cancel one still
     * running.
     */
    private RefreshTask refreshTask;
    private GetMoreTask moreTask;
    /**
     * List currently shown. Both tasks replace it with a new list rather than adding to it, and
     * load-more builds its new list on this one.
     */
    private List<PostsNoticeModel> noticeList;

    // 广告参数
    protected int adTopPosition = 0;// 广告顶部插入位置
    /**
     * Subclasses set both positions in initData. They are passed by value to the adapter
     * constructor in initViews, so later changes do not reach the adapter.
     */
    protected int adBottomPosition = 0;// 广告底部插入位置

    @Override
    protected void initData() {
        super.initData();
        postsService = new PostsServiceImpl(activity);
        userId = new UserServiceImpl(activity).getLoginUserId();
        noticeList = new ArrayList<PostsNoticeModel>();
    }

    @Override
    protected View initViews(LayoutInflater inflater,ViewGroup container,Bundle savedInstanceState) {
        view = inflater.inflate(mcResource.getLayoutId("mc_forum_message_base_at_comment1_fragment"), null);
        mPullRefreshListView = (PullToRefreshListView) view.findViewById(mcResource.getViewId("mc_forum_lv"));
        adapter = new BaseAtComment1FragmentAdapter(activity, noticeList, mHandler, inflater, adTopPosition, adBottomPosition, pageSize, this,moduleModel);
        mPullRefreshListView.setAdapter(adapter);
        mPullRefreshListView.onRefresh(true);
        onRefreshs();// 自动加载
        return view;
    }

    @Override
    protected void initWidgetActions() {
        mPullRefreshListView.setOnRefreshListener(new PullToRefreshListView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                onRefreshs();
            }
        });

        mPullRefreshListView.setOnBottomRefreshListener(new PullToRefreshListView.OnBottomRefreshListener() {
            public void onRefresh() {
                onLoadMore();
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // A cancelled AsyncTask gets onCancelled instead of onPostExecute, so a task cancelled
        // here will not touch the list views after destroy.
        if (refreshTask != null) {
            refreshTask.cancel(true);
        }
        if (moreTask != null) {
            moreTask.cancel(true);
        }
        // 回收广告
        AdManager.getInstance().recyclAdByTag("tag");
    }

    /**
     * 下拉刷新
     */
    public void onRefreshs() {
        page = 1;
        // Cancels any refresh still running, so an older result cannot overwrite a newer one, and
        // any load-more still running, so its page is not appended to the new first page.
        if (refreshTask != null && refreshTask.getStatus() != AsyncTask.Status.FINISHED) {
            refreshTask.cancel(true);
        }
        if (moreTask != null && moreTask.getStatus() != AsyncTask.Status.FINISHED) {
            moreTask.cancel(true);
        }
        refreshTask = new RefreshTask();
        // doInBackground does not read the Long arguments; getPostsNoticeList reads the page and
        // pageSize fields when the background thread runs.
        refreshTask.execute((long) page, (long) pageSize);
    }

    /**
     * 刷新数据
     */
    private class RefreshTask extends AsyncTask<Long, Void, List<PostsNoticeModel>> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected List<PostsNoticeModel> doInBackground(Long... params) {
            // 线程执行获取数据接口
            return getPostsNoticeList();
        }

        @Override
        protected void onPostExecute(List<PostsNoticeModel> result) {
            mPullRefreshListView.onRefreshComplete();
            if (result != null) {
                // An empty list still replaces the adapter's list and sets the bottom indicator to
                // 3, the value used when hasNext is false.
                if (result.isEmpty()) {
                    adapter.setNoticeList(result);
                    adapter.notifyDataSetInvalidated();
                    adapter.notifyDataSetChanged();
                    mPullRefreshListView.onBottomRefreshComplete(3);
                } else {
                    // Errors travel in the first element's error code; an empty code means the
                    // list is real data.
                    if (StringUtil.isEmpty(result.get(0).getErrorCode())) {
                        // changeCount runs only here, with a non-empty list whose first element
                        // has no error, so subclasses may read element 0.
                        changeCount(result);
                        AdManager.getInstance().recyclAdByTag("tag");
                        adapter.setNoticeList(result);
                        adapter.notifyDataSetInvalidated();
                        adapter.notifyDataSetChanged();
                        mPullRefreshListView.onRefreshComplete();
                        // Only the first element's hasNext decides the bottom state: 0 when it is
                        // true, 3 when it is false.
                        if (result.get(0).isHasNext()) {
                            mPullRefreshListView.onBottomRefreshComplete(0);
                        } else {
                            mPullRefreshListView.onBottomRefreshComplete(3);
                        }
                        // Kept so the next load-more appends its page to this one instead of to
                        // the earlier list.
                        noticeList = result;
                    } else {
                        // On an error, the shown list and noticeList stay as they were; only a
                        // toast with the converted code appears.
                        Toast.makeText(activity,MCForumErrorUtil.convertErrorCode(activity,result.get(0).getErrorCode()),Toast.LENGTH_SHORT).show();
                        mPullRefreshListView.onBottomRefreshComplete(0);
                    }
                }
            } else {
                mPullRefreshListView.onBottomRefreshComplete(3);
                Toast.makeText(activity,getString(mcResource.getStringId("mc_forum_warn_no_such_data")),Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Asks for the next page. Only an earlier load-more is cancelled; a refresh still running is
     * left alone.
     */
    public void onLoadMore() {
        // page is incremented before the fetch and rolled back when the load returns an error, so
        // the next try asks for the same page.
        page++;
        if (moreTask != null && moreTask.getStatus() != AsyncTask.Status.FINISHED) {
            moreTask.cancel(true);
        }
        moreTask = new GetMoreTask();
        moreTask.execute((long) page, (long) pageSize);
    }

    /**
     * 加载更多
     */
    private class GetMoreTask extends AsyncTask<Long, Void, List<PostsNoticeModel>> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected List<PostsNoticeModel> doInBackground(Long... params) {
            // 线程执行获取数据接口
            return getPostsNoticeList();
        }

        @Override
        protected void onPostExecute(List<PostsNoticeModel> result) {
            mPullRefreshListView.onRefreshComplete();
            // A null or empty result changes only the top indicator: the list, noticeList and
            // bottom state are left as they were.
            if (result != null && result.size() > 0) {
                if (StringUtil.isEmpty(result.get(0).getErrorCode())) {
                    // Builds a fresh list of the old rows followed by the new page, e.g. 20 shown
                    // plus 20 fetched gives 40, instead of appending to the list the adapter
                    // holds.
                    List<PostsNoticeModel> tempList = new ArrayList<PostsNoticeModel>();
                    tempList.addAll(noticeList);
                    tempList.addAll(result);
                    AdManager.getInstance().recyclAdByTag("tag");
                    adapter.setNoticeList(tempList);
                    adapter.notifyDataSetInvalidated();
                    adapter.notifyDataSetChanged();
                    noticeList = tempList;
                    if (result.get(0).isHasNext()) {
                        mPullRefreshListView.onBottomRefreshComplete(0);
                    } else {
                        mPullRefreshListView.onBottomRefreshComplete(3);
                    }
                } else {
                    // Rolls page back, e.g. from 3 to 2, so the next pull asks for the failed page
                    // again. Of the two bottom-state calls, the later one, 0, is what remains.
                    page--;
                    mPullRefreshListView.onBottomRefreshComplete(3);
                    Toast.makeText(activity,MCForumErrorUtil.convertErrorCode(activity,result.get(0).getErrorCode()),Toast.LENGTH_SHORT).show();
                    mPullRefreshListView.onBottomRefreshComplete(0);
                }
            }
        }
    }

    /*************************
     * 抽象方法，子类必须实现
     ****************/
    /**
     * 改变未读数量显示
     * 
     * @param noticeList
     */
    protected abstract void changeCount(List<PostsNoticeModel> noticeList);

    /**
     * 获取item的列表
     * 
     * @return
     */
    protected abstract List<PostsNoticeModel> getPostsNoticeList();

}
