/*
 * Fixes the order in which every forum fragment builds itself. onCreateView first fills the shared
 * fields, then asks the subclass for its view and stores it in view. Only after that does it let
 * the subclass wire listeners onto that view.
 */
package com.brasanix.base.android.ui.activity.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.brasanix.base.forum.android.util.MCResource;
import com.brasanix.forum.android.db.SharedPreferencesDB;
import com.brasanix.forum.android.model.ModuleModel;

/**
 * Base of the forum's fragments: builds its view in initData, initViews and initWidgetActions.
 */
public abstract class BaseFragment extends Fragment {

    protected Activity activity;
    protected MCResource mcResource;
    protected View view;
    protected Handler mHandler;
    protected ModuleModel moduleModel;
    protected SharedPreferencesDB sharedPreferencesDB;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        initData();
        view = initViews(inflater, container, savedInstanceState);
        initWidgetActions();
        return view;
    }

    /**
     * A subclass that overrides this must call super, or activity, mcResource, mHandler and
     * sharedPreferencesDB stay null when initViews runs.
     */
    protected void initData() {
        activity = getActivity();
        mcResource = MCResource.getInstance(activity);
        // Bound to the thread that runs onCreateView, the main thread, so work posted to it runs
        // there.
        mHandler = new Handler();
        sharedPreferencesDB = SharedPreferencesDB.getInstance(activity);
    }

    protected abstract View initViews(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    protected abstract void initWidgetActions();
}
