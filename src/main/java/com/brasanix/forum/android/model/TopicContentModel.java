/*
 * One typed piece of reply content; the type decides which of the other fields hold the content.
 */
package com.brasanix.forum.android.model;

import java.io.Serializable;

/**
 * One piece of a reply: type 0 text, 1 image (baseUrl + infor), 5 sound.
 */
public class TopicContentModel implements Serializable {

    private static final long serialVersionUID = 1L;

    private int type;
    private String infor;
    /**
     * Joined in front of infor to form an image's address.
     */
    private String baseUrl;
    /**
     * Set for sound pieces. SoundModel is Serializable too, which this field needs for the whole
     * piece to serialize.
     */
    private SoundModel soundModel;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getInfor() {
        return infor;
    }

    public void setInfor(String infor) {
        this.infor = infor;
    }

    public String getBaseUrl() {
        return baseUrl;
    }

    public void setBaseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    public SoundModel getSoundModel() {
        return soundModel;
    }

    public void setSoundModel(SoundModel soundModel) {
        this.soundModel = soundModel;
    }
}
