/*
 * Abstract application base that adds nothing to SOLApplicationBase's onCreate.
 */
package com.evvitra.base;

import com.peldebex.base.SOLApplicationBase;

public abstract class SolitaireBaseApplication extends SOLApplicationBase {

    @Override
    public void onCreate() {
        super.onCreate();
    }
}
