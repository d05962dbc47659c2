/*
 * Fills the channel screen's list. onCreate makes sure an autogenModuleModel extra exists before
 * super.onCreate runs. initViews then picks the adapter by list style and ties scrolling to image
 * loading. It also starts one background load of the first board's topics. The screen and the
 * adapter share topicList: the task appends to it on the UI thread, then notifies the adapter.
 */
package com.pelmevex.activity;

import android.os.AsyncTask;
import android.os.Bundle;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.ListView;

import com.pelmevex.activity.application.AutogenApplication;
import com.pelmevex.android.info.model.InfoTopicModel;
import com.pelmevex.android.service.impl.InfoServiceImpl;
import com.pelmevex.info.activity.fragment.adapter.InfoList4FragmentAdapter;
import com.pelmevex.info.activity.fragment.adapter.InfoList5FragmentAdapter;
import com.pelmevex.info.activity.fragment.adapter.InfoListBaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's start: the channel of a module (the config's first one when the launcher opens it),
 * listing the topics of the module's first board in the module's list style.
 */
public class ChannelActivity extends BaseChannelActivity {

    /**
     * Handed to the adapter by reference, so adding here and calling notifyDataSetChanged is how
     * rows appear.
     */
    private final List<InfoTopicModel> topicList = new ArrayList<InfoTopicModel>();
    private InfoListBaseAdapter<InfoTopicModel, ?> adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // When opened without a module, e.g. from the launcher, the config's first module goes
        // into the intent. The config needs at least one module, or get(0) throws.
        if (!getIntent().hasExtra("autogenModuleModel")) {
            getIntent().putExtra("autogenModuleModel", ((AutogenApplication) getApplication())
                    .getModuleList().get(0));
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initViews() {
        setContentView(mcResource.getLayoutId("channel_activity"));
        // With no boards, boardId 0 is still passed to the adapter and requested from the server.
        final long boardId = boardList.isEmpty() ? 0 : boardList.get(0).getBoardId();
        adTag = ACTIVITY_TAG;
        // Style 4 picks the image list adapter. Any other value, not only 5, falls to the style 5
        // adapter.
        if (moduleModel.getDisplayList().getListStyle() == 4) {
            adapter = new InfoList4FragmentAdapter(this, topicList, moduleModel, boardId, adTag);
        } else {
            adapter = new InfoList5FragmentAdapter(this, topicList, moduleModel, boardId, adTag);
        }
        ListView listView = (ListView) findViewById(mcResource.getViewId("channel_list"));
        listView.setAdapter(adapter);
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Rows put off image loads while busy. Once scrolling stops, each visible row's
                // pre_img view goes to loadImgByTag, so images skipped during the scroll get
                // requested.
                adapter.setBusy(scrollState != SCROLL_STATE_IDLE);
                if (scrollState == SCROLL_STATE_IDLE && adapter instanceof InfoList4FragmentAdapter) {
                    // getChildCount covers only the rows on screen, not the whole list.
                    for (int i = 0; i < view.getChildCount(); i++) {
                        ((InfoList4FragmentAdapter) adapter).loadImgByTag(
                                (ImageView) view.getChildAt(i).findViewById(mcResource.getViewId("pre_img")));
                    }
                }
            }

            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            }
        });
        AsyncTask<Void, Void, List<InfoTopicModel>> loadTask = new AsyncTask<Void, Void, List<InfoTopicModel>>() {
            protected List<InfoTopicModel> doInBackground(Void... params) {
                // Runs off the UI thread and fetches only page 1 with 40 topics; this screen
                // fetches no later pages.
                return new InfoServiceImpl(ChannelActivity.this).getInfoTopicList(boardId, 1, 40);
            }

            protected void onPostExecute(List<InfoTopicModel> result) {
                // Null means the server refused, couldn't be reached or sent no list; the warning
                // shows and the list stays empty.
                if (result == null) {
                    showMessage(getString(mcResource.getStringId("mc_forum_warn_no_such_data")));
                } else {
                    topicList.addAll(result);
                    adapter.notifyDataSetChanged();
                }
            }
        };
        addAsyncTask(loadTask);
        loadTask.execute();
    }
}
