/*
 * Abstract ad adapter contract: subclasses load an ad, report readiness and release it, and keep
 * the enabled, loaded and paused flags; only the first two have getters here.
 */
package com.peldebex.base;

import android.app.Activity;

import com.peldebex.adapter.AdapterBase;

import wa.AdListener2;

public abstract class SOLBaseAdapter extends AdapterBase {

    /**
     * Not initialised, so it stays false until a subclass sets it.
     */
    protected boolean enabled;
    protected boolean loaded = false;
    protected boolean paused = false;

    public abstract boolean isReady();

    public abstract void loadAd(Activity activity, int screenWidthDp, AdListener2 listener);

    public abstract void release();

    public boolean getEnabled() {
        return enabled;
    }

    public boolean getLoaded() {
        return loaded;
    }

}
