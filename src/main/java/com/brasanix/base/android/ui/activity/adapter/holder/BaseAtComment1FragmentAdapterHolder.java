/*
 * Plain container for the widget references of one notice row, including two ad views and two
 * buttons. Each method only reads or writes its own field, so nothing here is checked, copied or
 * inflated. A getter returns null until its setter has run, and a second set simply replaces the
 * earlier reference.
 */
package com.brasanix.base.android.ui.activity.adapter.holder;

import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brasanix.ad.android.ui.widget.AdView;

public class BaseAtComment1FragmentAdapterHolder {

    /**
     * Top and bottom ad slots are independent fields: a row may fill either, both or neither, and
     * an unset slot stays null.
     */
    private AdView adTop; // 广告控件
    private AdView adBottom; // 广告控件
    private ImageView icon; // 头像
    private TextView subject; // 回帖标题
    private TextView userName; // 用户名
    private TextView time; // 回复时间
    private TextView text; // 内容
    private TextView contentText; // 回复内容
    private TextView quoteText; // 引用内容
    private LinearLayout contentLayout; // 内容布局
    /**
     * The two buttons use different widget types, Button here and ImageButton for reply, so their
     * setters are not interchangeable.
     */
    private Button checkBtn; // 查看楼层按钮
    private ImageButton replyBtn; // 回复按钮

    public AdView getAdTop() {
        return adTop;
    }

    public void setAdTop(AdView adTop) {
        this.adTop = adTop;
    }

    public AdView getAdBottom() {
        return adBottom;
    }

    public void setAdBottom(AdView adBottom) {
        this.adBottom = adBottom;
    }

    public ImageView getIcon() {
        return icon;
    }

    public void setIcon(ImageView icon) {
        this.icon = icon;
    }

    public TextView getSubject() {
        return subject;
    }

    public void setSubject(TextView subject) {
        this.subject = subject;
    }

    public TextView getUserName() {
        return userName;
    }

    public void setUserName(TextView userName) {
        this.userName = userName;
    }

    public TextView getText() {
        return text;
    }

    public void setText(TextView text) {
        this.text = text;
    }

    public TextView getTime() {
        return time;
    }

    public void setTime(TextView time) {
        this.time = time;
    }

    public TextView getContentText() {
        return contentText;
    }

    public void setContentText(TextView contentText) {
        this.contentText = contentText;
    }

    public LinearLayout getContentLayout() {
        return contentLayout;
    }

    public void setContentLayout(LinearLayout contentLayout) {
        this.contentLayout = contentLayout;
    }

    public TextView getQuoteText() {
        return quoteText;
    }

    public void setQuoteText(TextView quoteText) {
        this.quoteText = quoteText;
    }

    public Button getCheckBtn() {
        return checkBtn;
    }

    public void setCheckBtn(Button checkBtn) {
        this.checkBtn = checkBtn;
    }

    public ImageButton getReplyBtn() {
        return replyBtn;
    }

    public void setReplyBtn(ImageButton replyBtn) {
        this.replyBtn = replyBtn;
    }

}
