/*
 * Plain container for the widget references of one message-list row of the second variant. Where
 * the first variant holds title and titleCount, this one holds a name and a time view. Each method
 * only reads or writes its field, and a getter returns null until its setter runs.
 */
package com.brasanix.base.android.ui.activity.adapter.holder;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class Message1FragmentAdapter2Holder {

    private ImageView icon; // 图标
    private TextView name; // 标题
    private TextView count; // 未读数量
    private TextView time; // 时间
    private ImageView line; // 分割线
    private LinearLayout layout; // 整体布局

    public ImageView getIcon() {
        return icon;
    }

    public void setIcon(ImageView icon) {
        this.icon = icon;
    }

    public TextView getName() {
        return name;
    }

    public void setName(TextView name) {
        this.name = name;
    }

    public TextView getCount() {
        return count;
    }

    public void setCount(TextView count) {
        this.count = count;
    }

    public TextView getTime() {
        return time;
    }

    public void setTime(TextView time) {
        this.time = time;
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
