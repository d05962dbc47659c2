/*
 * Plain container for the widget references of one chat-message row. Unlike the current-user
 * holder, it has no loading bar or send-status view. Each method only reads or writes its field,
 * and a getter returns null until its setter runs.
 */
package com.brasanix.base.android.ui.activity.adapter.holder;

import android.widget.ImageView;
import android.widget.TextView;

import com.brasanix.base.android.ui.activity.view.MCMsgChatAudioView;

public class MsgChatUserAdapterHolder {

    private ImageView userIcon; // 用户头像
    private TextView content; // 消息内容
    private TextView chatTime; // 发送消息时间
    /**
     * Typed as MCMsgChatAudioView, not the MCMsgCurrAudioView of the current-user holder, so the
     * two holders' audio setters take different classes.
     */
    private MCMsgChatAudioView audioView; // 语音消息布局
    private ImageView imgView; // 图片消息布局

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

    public MCMsgChatAudioView getAudioView() {
        return audioView;
    }

    public void setAudioView(MCMsgChatAudioView audioView) {
        this.audioView = audioView;
    }

    public ImageView getImgView() {
        return imgView;
    }

    public void setImgView(ImageView imgView) {
        this.imgView = imgView;
    }

}
