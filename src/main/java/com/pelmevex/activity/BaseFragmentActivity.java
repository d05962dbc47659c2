/*
 * Root of these screens: onCreate fixes the setup order of window feature, base data, the
 * subclass's initData, initViews and initActions, and then the enter animation. Each screen
 * registers an ActivityObserver with the application's observable and reports its creation, its
 * saved state and, in dialog pattern 0, its back presses. The application's visibility flag is set
 * in onResume and onPause by checking whether the top running task belongs to this package, and a
 * return to the foreground triggers a permission fetch. Async tasks added through addAsyncTask, ad
 * resources and the observer are released in onDestroy.
 */
package com.pelmevex.activity;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.pelmevex.activity.application.AutogenApplication;
import com.pelmevex.activity.constant.ConfigConstant;
import com.pelmevex.activity.constant.FinalConstant;
import com.pelmevex.activity.constant.IntentConstant;
import com.pelmevex.activity.observable.ActivityObserver;
import com.pelmevex.android.base.model.AutogenModuleModel;
import com.brasanix.ad.android.ui.widget.AdView;
import com.brasanix.ad.android.ui.widget.manager.AdManager;
import com.brasanix.base.android.ui.activity.receiver.MCForumReceiver;
import com.brasanix.base.forum.android.util.MCResource;
import com.brasanix.forum.android.model.BoardModel;
import com.brasanix.forum.android.service.PermService;
import com.brasanix.forum.android.service.impl.PermServiceImpl;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseFragmentActivity extends FragmentActivity implements FinalConstant,
        IntentConstant, ConfigConstant {

    protected String ACTIVITY_TAG;

    protected AutogenApplication application;

    protected LayoutInflater inflater;

    protected Handler handler;

    protected MCResource mcResource;

    protected List<AsyncTask<?, ?, ?>> loadDataAsyncTasks;

    protected AdView adView = null;

    protected String adTag = null;

    protected InputMethodManager imm;

    protected Toast toast;

    protected Bundle savedInstanceState;

    protected ActivityObserver activityObserver;

    protected AutogenModuleModel moduleModel;
    protected ArrayList<BoardModel> boardList;

    /**
     * It is registered in onResume and unregistered in onPause, so it listens only while this
     * screen is in the foreground.
     */
    private MCForumReceiver forumReceiver = new MCForumReceiver(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.savedInstanceState = savedInstanceState;
        // One reusable toast lets showMessage replace the text on screen instead of queuing a new
        // toast for each message.
        toast = Toast.makeText(getApplicationContext(), "", Toast.LENGTH_SHORT);

        loadDataAsyncTasks = new ArrayList<AsyncTask<?, ?, ?>>();
        imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // This runs first because requestWindowFeature must come before any content view is set.
        initBaseViews();
        // This runs before the subclass hooks, because they use application, mcResource and
        // handler, which are set here.
        initBaseData(savedInstanceState);
        initData();
        initViews();
        initActions();

        overridePendingTransition(mcResource.getAnimId("next_in"),
                mcResource.getAnimId("prev_out"));
    }

    protected void initBaseData(Bundle savedInstanceState) {
        application = (AutogenApplication) getApplication();
        application.addActivity(this);
        mcResource = MCResource.getInstance(getApplicationContext());
        handler = new Handler();

        // This is the simple name of the concrete subclass, not of this base class.
        ACTIVITY_TAG = getClass().getSimpleName();
        inflater = LayoutInflater.from(this);

        activityObserver = new ActivityObserver(this);
        // The observer is registered before the create notification so that the notification can
        // address it.
        application.getActivityObservable().registerObserver(activityObserver);
        application.getActivityObservable().notifyActivityCreate(activityObserver,
                savedInstanceState);
    }

    protected void initBaseViews() {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    public void showMessage(String message) {
        toast.setText(message);
        toast.show();
    }

    /**
     * Only tasks passed to addAsyncTask are cancelled here, with interruption, and the list is
     * then emptied.
     */
    protected void clearAsyncTask() {
        int size = loadDataAsyncTasks.size();
        for (int i = 0; i < size; i++) {
            loadDataAsyncTasks.get(i).cancel(true);
        }
        loadDataAsyncTasks.clear();
    }

    protected void addAsyncTask(AsyncTask<?, ?, ?> asyncTask) {
        loadDataAsyncTasks.add(asyncTask);
    }

    protected abstract void initData();

    protected abstract void initViews();

    protected abstract void initActions();

    @Override
    protected void onResume() {
        super.onResume();
        forumReceiver.regBroadcastReceiver();
        // This is true only when this app's task is on top while the flag says hidden, that is,
        // when the app returns from the background. The permission fetch then runs once, and
        // setting the flag skips it on later resumes.
        if (isAction() && !application.isApplicationVisible()) {
            PermService permService = new PermServiceImpl(getApplicationContext());
            permService.getPerm();
            application.setApplicationVisible(true);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        forumReceiver.unregBroadcastReceiver();
        // When another package's task is on top, the app is marked hidden so that the next resume
        // fetches permissions again.
        if (!isAction()) {
            application.setApplicationVisible(false);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        clearAsyncTask();
        application.getActivityObservable().unregisterObserver(activityObserver);

        // The ad view and tagged ads are freed only if a subclass assigned adView or adTag.
        if (adView != null) {
            adView.free();
        }
        if (adTag != null) {
            AdManager.getInstance().recyclAdByTag(adTag);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        application.getActivityObservable().notifyActivitySaveInstanceState(activityObserver,
                outState);
    }

    /**
     * 特殊处理退出的activity 配合{@link #onBackPressed()}使用
     *
     * @return 0--交给观察者处理返回 1--直接返回并播放退出动画
     */
    protected int getActivityDialogPattern() {
        return 0;
    }

    /**
     * 界面切换动画
     */
    public void startActivity(Intent intent) {
        super.startActivity(intent);
        overridePendingTransition(mcResource.getAnimId("next_in"),
                mcResource.getAnimId("prev_out"));
    }

    @Override
    public void onBackPressed() {
        // The observer path applies only when a module model exists and the pattern is 0. The
        // observer returns true to consume the back press, and otherwise default back handling
        // runs without the reverse animation.
        if (null != moduleModel && getActivityDialogPattern() == 0) {
            boolean isInterceptBack = application.getActivityObservable()
                    .notifyActivityDestory(activityObserver);
            if (!isInterceptBack) {
                super.onBackPressed();
            }
        } else {
            super.onBackPressed();
            overridePendingTransition(mcResource.getAnimId("prev_in"),
                    mcResource.getAnimId("next_out"));
        }
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(mcResource.getAnimId("prev_in"),
                mcResource.getAnimId("next_out"));
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {

        return super.dispatchKeyEvent(event);
    }

    private boolean isAction() {
        ActivityManager am = (ActivityManager) getApplicationContext().getSystemService(
                Context.ACTIVITY_SERVICE);
        // This checks only the first running task. A null or empty list counts as not being in the
        // foreground.
        List<ActivityManager.RunningTaskInfo> tasks = am.getRunningTasks(1);
        if (tasks != null && !tasks.isEmpty()) {
            ComponentName topActivity = tasks.get(0).topActivity;
            if (topActivity.getPackageName().equals(getApplicationContext().getPackageName())) {
                return true;
            }
        }
        return false;
    }

    protected void showSoftKeyboard(View view) {
        // Focus is requested first so the keyboard opens for this view, not for whatever view had
        // focus.
        view.requestFocus();
        imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
    }

    public void showSoftKeyboard() {
        imm.showSoftInput(getCurrentFocus(), InputMethodManager.SHOW_IMPLICIT);
    }

    public void hideSoftKeyboard() {
        imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                InputMethodManager.HIDE_NOT_ALWAYS);
    }

}
