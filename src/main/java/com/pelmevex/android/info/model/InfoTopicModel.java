/*
 * Holds one info topic as InfoServiceImpl fills it, one field per server JSON key of the same
 * name, and as the list adapters and the detail screen read it. Fields the server leaves out stay
 * 0 or empty text.
 */
package com.pelmevex.android.info.model;

/**
 * One topic of an info list.
 */
public class InfoTopicModel {

    private long topicId;
    private int sourceType;
    private String title;
    private String contentAbbreviated;
    private long createTime;
    private int commentNum;
    private int favorNum;
    /**
     * baseUrl and imageUrl are kept apart; whoever shows the image decides how to join them.
     */
    private String baseUrl;
    private String imageUrl;

    public long getTopicId() {
        return topicId;
    }

    public void setTopicId(long topicId) {
        this.topicId = topicId;
    }

    public int getSourceType() {
        return sourceType;
    }

    public void setSourceType(int sourceType) {
        this.sourceType = sourceType;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContentAbbreviated() {
        return contentAbbreviated;
    }

    public void setContentAbbreviated(String contentAbbreviated) {
        this.contentAbbreviated = contentAbbreviated;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public int getCommentNum() {
        return commentNum;
    }

    public void setCommentNum(int commentNum) {
        this.commentNum = commentNum;
    }

    public int getFavorNum() {
        return favorNum;
    }

    public void setFavorNum(int favorNum) {
        this.favorNum = favorNum;
    }

    public String getBaseUrl() {
        return baseUrl;
    }

    public void setBaseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }
}
