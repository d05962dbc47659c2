/*
 * Plain container for the widget references of one message-list row of the first variant, each
 * reached through a getter and setter pair that only reads or writes its field. Nothing is created
 * or validated here, and a getter returns null until its setter runs.
 */
package com.brasanix.base.android.ui.activity.adapter.holder;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class Message1FragmentAdapter1Holder {

    private ImageView icon; // 图标
    private TextView count; // 未读数量
    private TextView title; // 标题
    /**
     * This count view and the count field are separate widgets; setting one does not touch the
     * other.
     */
    private TextView titleCount; // 未读数量提示
    private ImageView line; // 分割线
    private LinearLayout layout; // 整体布局

    public ImageView getIcon() {
        return icon;
    }

    public void setIcon(ImageView icon) {
        this.icon = icon;
    }

    public TextView getCount() {
        return count;
    }

    public void setCount(TextView count) {
        this.count = count;
    }

    public TextView getTitle() {
        return title;
    }

    public void setTitle(TextView title) {
        this.title = title;
    }

    public TextView getTitleCount() {
        return titleCount;
    }

    public void setTitleCount(TextView titleCount) {
        this.titleCount = titleCount;
    }

    public ImageView getLine() {
        return line;
    }

    public void setLine(ImageView line) {
        this.line = line;
    }

    public LinearLayout getLayout() {
        return layout;
    }

    public void setLayout(LinearLayout layout) {
        this.layout = layout;
    }

}
