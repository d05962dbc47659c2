/*
 * Base for detail screens: it reads the module model from the intent and, only when one is
 * present, the board id, which defaults to 0. getShareLongPicUrl fetches a share-image URL on a
 * background thread through InfoService and passes it to the onShareLongPicDone hook on the main
 * thread. Back always leaves directly with the exit animation, because the dialog pattern is 1.
 */
package com.pelmevex.activity;

import android.content.Intent;
import android.os.AsyncTask;

import com.pelmevex.activity.constant.ConfigConstant;
import com.pelmevex.activity.constant.FinalConstant;
import com.pelmevex.activity.constant.IntentConstant;
import com.pelmevex.android.base.model.AutogenModuleModel;
import com.pelmevex.android.service.InfoService;
import com.pelmevex.android.service.impl.InfoServiceImpl;

public class BaseDetailActivity extends BaseFragmentActivity implements IntentConstant,
        FinalConstant, ConfigConstant {

    protected long boardId;

    protected Intent intent;

    private AsyncTask<String, Void, String> shareLongPicTask;

    protected void getActivityArguments() {
        intent = getIntent();
        moduleModel = (AutogenModuleModel) intent
                .getSerializableExtra("autogenModuleModel");
        if (moduleModel != null) {
            boardId = intent.getLongExtra("boardId", 0);
        }
    }

    @Override
    protected void initData() {
        getActivityArguments();
    }

    @Override
    protected int getActivityDialogPattern() {
        return 1;
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void initActions() {

    }

    protected void getShareLongPicUrl(long topicId, boolean isTopic) {
        // A new fetch starts only when there is no earlier task or it was cancelled. A task still
        // running blocks a duplicate request, while a finished one allows a new one because
        // onPostExecute cancels it.
        if (shareLongPicTask == null || shareLongPicTask.isCancelled()) {
            shareLongPicTask = new GetShareLongPicTask(topicId, isTopic);
            shareLongPicTask.execute();
        }
    }

    public class GetShareLongPicTask extends AsyncTask<String, Void, String> {

        private InfoService infoService = new InfoServiceImpl(BaseDetailActivity.this);

        private long topicId;
        private boolean isTopic;

        public GetShareLongPicTask(long topicId, boolean isTopic) {
            this.topicId = topicId;
            this.isTopic = isTopic;
        }

        @Override
        protected String doInBackground(String... params) {
            return infoService.getShareLongPicUrl(topicId, isTopic);
        }

        @Override
        protected void onPostExecute(String result) {
            // Cancelling after completion marks the task cancelled, which is what lets
            // getShareLongPicUrl start the next fetch.
            cancel(true);
            onShareLongPicDone(result);
        }
    }

    /**
     * This is empty here; subclasses override it to use the URL the service returned.
     */
    public void onShareLongPicDone(String picUrl) {

    }

}
