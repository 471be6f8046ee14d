// Stand-in for ExoPlayer's PlayerView (not served): a plain dark area standing for the video surface of its player.
package com.google.android.exoplayer2.ui;

import android.content.Context;
import android.graphics.Color;
import android.widget.FrameLayout;

import media.player.MediaEngine;

public class PlayerView extends FrameLayout {
    private MediaEngine player;
    private boolean useController = true;
    private int resizeMode;

    public PlayerView(Context context) {
        super(context);
        setBackgroundColor(Color.BLACK);
    }

    public MediaEngine getPlayer() {
        return player;
    }

    /**
     * The player is only stored: unlike ExoPlayer's PlayerView, nothing here renders video or
     * shows a controller.
     */
    public void setPlayer(MediaEngine player) {
        this.player = player;
    }

    public boolean getUseController() {
        return useController;
    }

    public void setUseController(boolean useController) {
        this.useController = useController;
    }

    public int getResizeMode() {
        return resizeMode;
    }

    public void setResizeMode(int resizeMode) {
        this.resizeMode = resizeMode;
    }
}
