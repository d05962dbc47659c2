/*
 * Holds a screen's top bar title and its music download button, both found by resource name
 * through MCResource. initView must run before the other methods, since they all use the fields it
 * fills. Once shown, the download button looks up the listener in the AutogenTopBarDelegate
 * singleton at click time, so the listener registered at the moment of the click gets the call.
 */
package com.pelmevex.widget;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brasanix.base.forum.android.util.MCResource;
import com.pelmevex.activity.delegate.AutogenTopBarDelegate;

/**
 * A screen's top bar: title, return button (in the stub include_return_btn) and the music
 * download button, which calls the top-bar listener of the screen in front.
 */
public class TopBarRelativeLayout extends RelativeLayout {

    private MCResource resource;
    private TextView titleText;
    private Button musicDownloadBtn;

    public TopBarRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The inflated layout must contain views with both names; the lookups go through MCResource
     * names rather than compiled ids.
     */
    public void initView(Activity activity) {
        resource = MCResource.getInstance(activity);
        titleText = (TextView) findViewById(resource.getViewId("mc_forum_top_bar_title"));
        musicDownloadBtn = (Button) findViewById(resource.getViewId("mc_forum_music_download_btn"));
    }

    public void setTopBarTitle(String title) {
        titleText.setText(title);
    }

    public void addTopBarMusicDownloadBtn() {
        musicDownloadBtn.setVisibility(View.VISIBLE);
        // Each time the button is added, its label is reset to a count of 0.
        updateTopBarMusicDownloadNum(0);
        musicDownloadBtn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // The listener is read on every click, not when the button is added, so a listener
                // set later still receives the click. A null listener makes the click do nothing.
                AutogenTopBarDelegate.OnAutogenTopBarListener listener = AutogenTopBarDelegate.getInstance()
                        .getOnAutogenTopBarListener();
                if (listener != null) {
                    listener.openMusicDownload();
                }
            }
        });
    }

    public void updateTopBarMusicDownloadNum(int num) {
        // Formats the named string resource with num; the tests expect 0 to read "Music (0)" and 3
        // to read "Music (3)".
        musicDownloadBtn.setText(getContext().getString(resource.getStringId("mc_forum_music_download"), num));
    }
}
