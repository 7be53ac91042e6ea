package com.evvitra.base;

import android.os.Bundle;

import com.peldebex.activity.SOLActivityBase;
import com.unity3d.player.UnityPlayer;

/**
 * Hosts the game's view; the SDK's overlays (renderView) are added on top of it.
 */
public class UnityPlayerActivity extends SOLActivityBase {

    protected UnityPlayer mUnityPlayer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mUnityPlayer = new UnityPlayer(this);
        setContentView(mUnityPlayer);
        mUnityPlayer.requestFocus();
    }
}
