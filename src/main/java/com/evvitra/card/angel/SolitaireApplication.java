/*
 * Application startup. The ad asset configuration file is loaded before the base onCreate runs,
 * and the app tracker is initialised after it.
 */
package com.evvitra.card.angel;

import core.AdManager;
import com.evvitra.base.SolitaireBaseApplication;
import tracker.AppTracker;

public class SolitaireApplication extends SolitaireBaseApplication {
    @Override
    public void onCreate() {

        AdManager.getAssetLoader().onCreate(this, "solitaire3_gp_assets.json");

        super.onCreate();

        AppTracker.init(this);
    }
}
