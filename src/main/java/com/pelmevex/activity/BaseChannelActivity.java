/*
 * Base for channel-style screens: it reads the module model from the launching intent, looks up
 * that module's board list in the application's board map, and turns on channel-first mode when
 * the model's list-or-board value is 2. Because initData runs before initActions, the top bar set
 * up in handleTopBarRelativeLayout can rely on moduleModel and isChannelPrior. The shared
 * AutogenTopBarDelegate holds two listeners. The reverse listener lives from top-bar setup to
 * destroy. The forward listener, which sends music-download and gallery-upload requests to
 * overridable hooks, is set on resume and cleared on pause.
 */
package com.pelmevex.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewStub;
import android.widget.Button;

import com.pelmevex.activity.constant.ConfigConstant;
import com.pelmevex.activity.constant.FinalConstant;
import com.pelmevex.activity.constant.IntentConstant;
import com.pelmevex.activity.delegate.AutogenTopBarDelegate;
import com.pelmevex.android.base.model.AutogenModuleModel;
import com.pelmevex.widget.TopBarRelativeLayout;
import com.brasanix.forum.android.model.BoardModel;

import java.util.ArrayList;

public class BaseChannelActivity extends BasePicSelectActivity implements IntentConstant, FinalConstant, ConfigConstant {

    protected int currentPosition = 0;

    protected Intent intent;

    protected TopBarRelativeLayout topBarRelativeLayout;

    protected boolean isChannelPrior = false;

    /**
     * Kept so onDestroy can compare by identity and clear the delegate only if it still holds this
     * screen's listener.
     */
    private AutogenTopBarDelegate.OnAutogenTopBarReverseListener reverseListener;

    protected void getActivityArguments() {
        intent = getIntent();
        // The intent must carry this extra; moduleModel is dereferenced right after to get the
        // board list key.
        moduleModel = (AutogenModuleModel) intent
                .getSerializableExtra("autogenModuleModel");
        boardList = (ArrayList<BoardModel>) application.getBoardModel().getBoardMaps()
                .get(moduleModel.getBoardListKey());
        // An unknown key yields an empty list, so getBundle and subclasses never get a null
        // boardList.
        if (boardList == null) {
            boardList = new ArrayList<BoardModel>();
        }
    }

    @Override
    protected void initData() {
        super.initData();

        getActivityArguments();
        // For example, a value of 2 gives channel-first mode, and 1 or any other value gives
        // normal mode.
        if (moduleModel.getListOrBoard() == 2) {
            isChannelPrior = true;
        } else {
            isChannelPrior = false;
        }
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void initActions() {
        handleTopBarRelativeLayout();
    }

    protected void handleTopBarRelativeLayout() {
        // The lookup happens only when the field is still null, so a subclass that assigns its own
        // bar first keeps it.
        if (topBarRelativeLayout == null) {
            topBarRelativeLayout = (TopBarRelativeLayout) findViewById(mcResource
                    .getViewId("mc_forum_top_bar"));
        }

        // The bar is hidden only in channel-first mode outside popup mode; a channel-first screen
        // shown as a popup still gets a full bar with a return button.
        if (isChannelPrior && !application.isPopupActivity()) {
            topBarRelativeLayout.setVisibility(View.GONE);
        } else {
            topBarRelativeLayout.initView(this);
            topBarRelativeLayout.setTopBarTitle(moduleModel.getModuleName());
            topBarRelativeLayout.setVisibility(View.VISIBLE);
            // Registers this screen's bar as the one that receives music-download counts,
            // replacing any earlier listener, until this screen is destroyed.
            AutogenTopBarDelegate.getInstance().setOnAutogenTopBarReverseListener(
                    reverseListener = new AutogenTopBarDelegate.OnAutogenTopBarReverseListener() {

                        public void updateTopBarMusicBtnNum(int downloadNum) {
                            topBarRelativeLayout.updateTopBarMusicDownloadNum(downloadNum);
                        }

                        // Titles stay as set above; this screen ignores title callbacks.
                        public void handleTopBarTitle(AutogenModuleModel moduleModel) {
                        }
                    });

            // Making the stub visible inflates the return button. On a later call the stub has
            // already been replaced, so the lookup can return null, and the check skips it.
            ViewStub viewStub = (ViewStub) topBarRelativeLayout.findViewById(mcResource
                    .getViewId("include_return_btn"));
            if (viewStub != null) {
                viewStub.setVisibility(View.VISIBLE);
            }
            Button returnBtn = (Button) topBarRelativeLayout.findViewById(mcResource
                    .getViewId("mc_forum_return_btn"));
            returnBtn.setOnClickListener(new View.OnClickListener() {

                public void onClick(View v) {
                    finish();
                }
            });
            // module type 4: music module, shows the download button
            if (moduleModel.getModuleType() == 4) {
                topBarRelativeLayout.addTopBarMusicDownloadBtn();
            }
        }
    }

    /**
     * This asks whichever reverse listener the delegate holds now, possibly another screen's, to
     * handle this module's title. It does nothing when none is registered.
     */
    private void handleTopBarTitle() {
        AutogenTopBarDelegate.OnAutogenTopBarReverseListener autogenTopBarReverseListener = AutogenTopBarDelegate
                .getInstance().getOnAutogenTopBarReverseListener();
        if (autogenTopBarReverseListener != null) {
            autogenTopBarReverseListener.handleTopBarTitle(moduleModel);
        }
    }

    protected void changeTopBarName(String name) {
        if (topBarRelativeLayout != null) {
            topBarRelativeLayout.setTopBarTitle(name);
        }
    }

    /**
     * 1 means back leaves directly with the exit animation, and 0 hands back to the activity
     * observer. For example, not a popup, with control-back on and channel-first gives 0; every
     * other combination gives 1.
     */
    @Override
    protected int getActivityDialogPattern() {
        if (application.isPopupActivity()) {
            return 1;
        } else {
            if (application.isControlBack()) {
                return isChannelPrior ? 0 : 1;
            } else {
                return 1;
            }
        }
    }

    /**
     * The position is ignored, so every page gets the same model, mode flag and board list.
     */
    protected Bundle getBundle(int position) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("configModel", moduleModel);
        bundle.putBoolean("isChannelPrior", isChannelPrior);
        bundle.putSerializable("boardList", boardList);
        return bundle;
    }

    @Override
    protected void onResume() {
        super.onResume();
        handleTopBarTitle();
        // The listener is registered only while this screen is in the foreground, so top-bar
        // actions reach the visible screen's hooks.
        AutogenTopBarDelegate.getInstance().setOnAutogenTopBarListener(
                new AutogenTopBarDelegate.OnAutogenTopBarListener() {

                    public void openMusicDownload() {
                        startMusicDownload();
                    }

                    public void openGalleryUpload() {
                        startGalleryUpload();
                    }

                    public void openChannelActivity() {
                    }

                    public AutogenModuleModel getAutogenModuleModle() {
                        return moduleModel;
                    }
                });
    }

    @Override
    protected void onPause() {
        super.onPause();
        AutogenTopBarDelegate.getInstance().setOnAutogenTopBarListener(null);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Released only while it is still this screen's, so a later screen keeps its own.
        if (AutogenTopBarDelegate.getInstance().getOnAutogenTopBarReverseListener() == reverseListener) {
            AutogenTopBarDelegate.getInstance().setOnAutogenTopBarReverseListener(null);
        }
    }

    /**
     * This is empty here; subclasses override it to act on the top bar's gallery-upload request.
     */
    protected void startGalleryUpload() {

    }

    protected void startMusicDownload() {

    }

}
