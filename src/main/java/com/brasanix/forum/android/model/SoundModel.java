package com.brasanix.forum.android.model;

import java.io.Serializable;

/**
 * A sound clip: where it is and how many seconds it lasts.
 */
public class SoundModel implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Handed to MediaPlayer.setDataSource as it is.
     */
    private String soundPath;
    /**
     * Length in seconds, shown on the play button through the mc_forum_sound_play format.
     */
    private long soundTime;

    public String getSoundPath() {
        return soundPath;
    }

    public void setSoundPath(String soundPath) {
        this.soundPath = soundPath;
    }

    public long getSoundTime() {
        return soundTime;
    }

    public void setSoundTime(long soundTime) {
        this.soundTime = soundTime;
    }
}
