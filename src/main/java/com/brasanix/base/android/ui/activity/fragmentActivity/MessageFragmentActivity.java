/*
 * Hosts the notice lists in one container. Each button tap builds a fresh fragment and swaps it
 * in, so the chosen list always starts from a new instance.
 */
package com.brasanix.base.android.ui.activity.fragmentActivity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.brasanix.base.android.constant.MCConstant;
import com.brasanix.base.android.ui.activity.fragment.AtMessage1Fragment;
import com.brasanix.base.android.ui.activity.fragment.CommentMessage1Fragment;
import com.brasanix.base.forum.android.util.MCResource;

/**
 * The user's notices: the @-me list first, and the reply list, switched by two buttons.
 */
public class MessageFragmentActivity extends FragmentActivity implements MCConstant {

    private MCResource mcResource;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mcResource = MCResource.getInstance(this);
        // Layout and view ids are looked up by name, so renaming those resources breaks this
        // screen at run time, not at compile time.
        setContentView(mcResource.getLayoutId("mc_forum_message_fragment_activity"));
        findViewById(mcResource.getViewId("mc_forum_at_btn")).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                showFragment(new AtMessage1Fragment());
            }
        });
        findViewById(mcResource.getViewId("mc_forum_reply_btn")).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                showFragment(new CommentMessage1Fragment());
            }
        });
        // On re-creation the fragment manager restores the shown fragment by itself; replacing it
        // here would reset the screen to the @-me list.
        if (savedInstanceState == null) {
            showFragment(new AtMessage1Fragment());
        }
    }

    /**
     * replace removes whatever fragment holds the container, and commit is queued, so the swap
     * happens after this returns.
     */
    private void showFragment(Fragment fragment) {
        getSupportFragmentManager().beginTransaction()
                .replace(mcResource.getViewId("mc_forum_message_container"), fragment).commit();
    }
}
