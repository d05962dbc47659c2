/*
 * Plain container for the widget references of one current-user chat-message row. Compared with
 * the other chat holder, it adds a progress bar and a send-status text. Each method only reads or
 * writes its field; a getter returns null until its setter runs, and setting again replaces the
 * reference.
 */
package com.brasanix.base.android.ui.activity.adapter.holder;

import android.widget.ImageView;
import android.widget.TextView;

import com.brasanix.base.android.ui.activity.view.MCMsgCurrAudioView;
import com.brasanix.base.android.ui.activity.view.MCProgressBar;

public class MsgCurrentUserAdapterHolder {

    private ImageView userIcon; // 用户头像
    private TextView content; // 消息内容
    private TextView chatTime; // 发送消息时间
    /**
     * No link between the loading bar and sendStatus is kept here, so whatever code shows one must
     * update the other itself.
     */
    private MCProgressBar loading; // 加载动画
    private TextView sendStatus; // 发送提示
    private MCMsgCurrAudioView audioView; // 语音消息布局
    private ImageView imgView; // 图片消息布局

    public TextView getSendStatus() {
        return sendStatus;
    }

    public void setSendStatus(TextView sendStatus) {
        this.sendStatus = sendStatus;
    }

    public ImageView getUserIcon() {
        return userIcon;
    }

    public void setUserIcon(ImageView userIcon) {
        this.userIcon = userIcon;
    }

    public TextView getContent() {
        return content;
    }

    public void setContent(TextView content) {
        this.content = content;
    }

    public TextView getChatTime() {
        return chatTime;
    }

    public void setChatTime(TextView chatTime) {
        this.chatTime = chatTime;
    }

    public MCMsgCurrAudioView getAudioView() {
        return audioView;
    }

    public void setAudioView(MCMsgCurrAudioView audioView) {
        this.audioView = audioView;
    }

    public MCProgressBar getLoading() {
        return loading;
    }

    public void setLoading(MCProgressBar loading) {
        this.loading = loading;
    }

    public ImageView getImgView() {
        return imgView;
    }

    public void setImgView(ImageView imgView) {
        this.imgView = imgView;
    }

}
