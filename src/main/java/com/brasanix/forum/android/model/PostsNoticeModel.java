/*
 * Plain data for one notice, as returned in the lists of PostsService. Fields never set keep Java
 * defaults (0, null, false).
 */
package com.brasanix.forum.android.model;

import java.util.List;

/**
 * One reply or @ notice. The first notice of a page also carries the error code and whether a next page follows.
 */
public class PostsNoticeModel {

    private long replyRemindId;
    /**
     * A long, the same type setPushMsgIntent puts as the topicId extra.
     */
    private long topicId;
    private long boardId;
    /**
     * A long, the same type gotoUserInfo puts as UserHomeActivity's userId extra.
     */
    private long userId;
    private String topicSubject;
    private String replyNickName;
    /**
     * Kept as a string. CommentMessage1Fragment stores the first notice's replyDate as the reply
     * last-read mark, which is passed back as lastTime.
     */
    private String replyDate;
    /**
     * replyContent is one string, while replyContentList splits the reply into text, image and
     * sound pieces.
     */
    private String replyContent;
    private List<TopicContentModel> replyContentList;
    private String quoteContent;
    private String icon;
    private String iconUrl;
    /**
     * Null until set, so a page whose notices never receive it has no error code.
     */
    private String errorCode;
    /**
     * False until set, so a page whose first notice lacks it reads as the last page.
     */
    private boolean hasNext;

    public long getReplyRemindId() {
        return replyRemindId;
    }

    public void setReplyRemindId(long replyRemindId) {
        this.replyRemindId = replyRemindId;
    }

    public long getTopicId() {
        return topicId;
    }

    public void setTopicId(long topicId) {
        this.topicId = topicId;
    }

    public long getBoardId() {
        return boardId;
    }

    public void setBoardId(long boardId) {
        this.boardId = boardId;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public String getTopicSubject() {
        return topicSubject;
    }

    public void setTopicSubject(String topicSubject) {
        this.topicSubject = topicSubject;
    }

    public String getReplyNickName() {
        return replyNickName;
    }

    public void setReplyNickName(String replyNickName) {
        this.replyNickName = replyNickName;
    }

    public String getReplyDate() {
        return replyDate;
    }

    public void setReplyDate(String replyDate) {
        this.replyDate = replyDate;
    }

    public String getReplyContent() {
        return replyContent;
    }

    public void setReplyContent(String replyContent) {
        this.replyContent = replyContent;
    }

    public List<TopicContentModel> getReplyContentList() {
        return replyContentList;
    }

    public void setReplyContentList(List<TopicContentModel> replyContentList) {
        this.replyContentList = replyContentList;
    }

    public String getQuoteContent() {
        return quoteContent;
    }

    public void setQuoteContent(String quoteContent) {
        this.quoteContent = quoteContent;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public boolean isHasNext() {
        return hasNext;
    }

    public void setHasNext(boolean hasNext) {
        this.hasNext = hasNext;
    }
}
