/*
 * Adds two refresh gestures to a ListView. A drag of more than 60dp that starts at the top shows
 * the header and calls the OnRefreshListener. A tap on the footer while it offers the next page
 * calls the OnBottomRefreshListener. Callers end a refresh with onRefreshComplete, and set the
 * footer's state with onBottomRefreshComplete after each page load.
 */
package com.brasanix.base.android.ui.widget.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.brasanix.base.forum.android.util.MCResource;

/**
 * A list that refreshes when pulled down at its top, with a footer that loads the next page. Footer
 * state 0 offers the next page, 1 is loading, 3 says there is no more.
 */
public class PullToRefreshListView extends ListView {

    public interface OnRefreshListener {
        void onRefresh();
    }

    public interface OnBottomRefreshListener {
        void onRefresh();
    }

    private OnRefreshListener onRefreshListener;
    private OnBottomRefreshListener onBottomRefreshListener;
    private MCResource resource;
    private TextView header;
    private TextView footer;
    /**
     * Starts at 1, so footer taps do nothing until the first onBottomRefreshComplete(0).
     */
    private int bottomState = 1;
    /**
     * Y of a down event that began at the top, or -1 when no pull is being tracked.
     */
    private float downY = -1;

    public PullToRefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        resource = MCResource.getInstance(context);
        header = newStateText(resource.getStringId("mc_forum_drop_dowm_refreshing"));
        header.setVisibility(View.GONE);
        FrameLayout headerBox = new FrameLayout(context);
        headerBox.addView(header);
        // Not selectable, and it takes list position 0, so the first data row is position 1.
        addHeaderView(headerBox, null, false);
        footer = newStateText(resource.getStringId("mc_forum_loading"));
        footer.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (bottomState == 0 && onBottomRefreshListener != null) {
                    // Switching to loading before the call means a second tap during the load does
                    // nothing.
                    onBottomRefreshComplete(1);
                    onBottomRefreshListener.onRefresh();
                }
            }
        });
        addFooterView(footer, null, false);
    }

    private TextView newStateText(int textId) {
        TextView text = new TextView(getContext());
        text.setGravity(Gravity.CENTER);
        // Raw pixels, not dp.
        text.setPadding(0, 30, 0, 30);
        text.setText(textId);
        return text;
    }

    public void setOnRefreshListener(OnRefreshListener onRefreshListener) {
        this.onRefreshListener = onRefreshListener;
    }

    public void setOnBottomRefreshListener(OnBottomRefreshListener onBottomRefreshListener) {
        this.onBottomRefreshListener = onBottomRefreshListener;
    }

    /**
     * Shows, or hides, the header that says a refresh is running.
     */
    public void onRefresh(boolean showHeader) {
        header.setVisibility(showHeader ? View.VISIBLE : View.GONE);
    }

    public void onRefreshComplete() {
        onRefresh(false);
    }

    public void onBottomRefreshComplete(int state) {
        bottomState = state;
        // Any state other than 0 or 3, such as 1 or 2, shows the loading text.
        footer.setText(resource.getStringId(state == 0 ? "mc_forum_more" : state == 3 ? "mc_forum_no_more" : "mc_forum_loading"));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // The hidden header has no height, so the first row at the top also counts as the top.
            boolean atTop = getChildCount() == 0 || getFirstVisiblePosition() <= 1 && getChildAt(0).getTop() >= 0;
            // A pull that starts below the top records -1 and is ignored.
            downY = atTop ? event.getY() : -1;
        } else if (event.getAction() == MotionEvent.ACTION_UP && downY >= 0) {
            // The threshold scales with density: at 2.0 a drag must exceed 120 pixels. Only the
            // down and up points are compared; moves in between are not.
            if (event.getY() - downY > 60 * getResources().getDisplayMetrics().density && onRefreshListener != null) {
                onRefresh(true);
                onRefreshListener.onRefresh();
            }
            downY = -1;
        }
        // Always passes the event on, so the list still scrolls and handles clicks as usual.
        return super.onTouchEvent(event);
    }
}
