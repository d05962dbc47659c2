/*
 * Gives sound lists a helper that turns a SoundModel into a button labelled with the clip's
 * length, and tapping the button streams the clip. All buttons from one adapter share a single
 * player field, so a tap releases whatever clip was playing and starts the new one; one adapter
 * plays at most one clip at a time.
 */
package com.brasanix.base.android.ui.activity.adapter;

import android.content.Context;
import android.media.MediaPlayer;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.Button;

import com.brasanix.base.forum.android.util.MCResource;
import com.brasanix.forum.android.model.SoundModel;
import com.brasanix.forum.android.util.MCLogUtil;

/**
 * Base of the lists that show sound clips: a clip is a button that plays it.
 */
public abstract class BaseSoundListAdapter extends BaseAdapter {

    protected Context context;
    protected LayoutInflater inflater;
    protected MCResource resource;
    /**
     * Shared by every button this adapter makes, and null until the first tap.
     */
    private MediaPlayer player;

    public BaseSoundListAdapter(Context context, String tag, LayoutInflater inflater) {
        this.context = context;
        this.inflater = inflater;
        this.resource = MCResource.getInstance(context);
    }

    protected View getSoundView(final SoundModel soundModel) {
        Button soundBtn = new Button(context);
        soundBtn.setText(context.getString(resource.getStringId("mc_forum_sound_play"), soundModel.getSoundTime()));
        soundBtn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Releasing first frees the previous clip's player before the field is
                // overwritten.
                if (player != null) {
                    player.release();
                }
                player = new MediaPlayer();
                try {
                    player.setDataSource(soundModel.getSoundPath());
                    player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                        public void onPrepared(MediaPlayer mp) {
                            mp.start();
                        }
                    });
                    // Prepares without blocking the UI thread; playback starts in onPrepared
                    // above.
                    player.prepareAsync();
                } catch (Exception e) {
                    MCLogUtil.e("BaseSoundListAdapter", e.toString());
                }
            }
        });
        return soundBtn;
    }
}
