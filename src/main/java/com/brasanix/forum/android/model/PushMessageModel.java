/*
 * A pushed message's topic id, title and description, Serializable so it can travel in an Intent.
 */
package com.brasanix.forum.android.model;

import java.io.Serializable;

/**
 * A pushed message that opens its topic.
 */
public class PushMessageModel implements Serializable {

    /**
     * Fixed version id for serialized copies.
     */
    private static final long serialVersionUID = 1L;

    /**
     * setPushMsgIntent puts this id into PostsActivity's topicId extra.
     */
    private long topicId;
    private String title;
    private String pushDesc;

    public long getTopicId() {
        return topicId;
    }

    public void setTopicId(long topicId) {
        this.topicId = topicId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPushDesc() {
        return pushDesc;
    }

    public void setPushDesc(String pushDesc) {
        this.pushDesc = pushDesc;
    }
}
