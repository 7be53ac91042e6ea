package com.peldebex.activity;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import core.AdManager;

import com.peldebex.util.debug.SOLDebug;

/**
 * Measures how long the app stayed paused and passes that time to showSplashAd when it resumes.
 */
public class SOLActivityLifecycleObserver implements DefaultLifecycleObserver {
  long pausedAtMillis = 0;
  long resumedAtMillis = 0;
  boolean wasPaused = false;

  @Override
  public void onCreate(LifecycleOwner owner) {
    DefaultLifecycleObserver.super.onCreate(owner);
  }

  @Override
  public void onStart(LifecycleOwner owner) {
    SOLDebug.LogD("sol_common", "SOLActivityLifecycleObserver onStart");
  }

  @Override
  public void onResume(LifecycleOwner owner) {
    SOLDebug.LogD("sol_common", "SOLActivityLifecycleObserver onResume");
    // Only a pause recorded by onPause counts. A resume without one, including the first, shows no
    // splash.
    if (wasPaused) {
      resumedAtMillis = System.currentTimeMillis();
      long pauseDurationMillis = resumedAtMillis - pausedAtMillis;
      AdManager.getActivityInitializer().showSplashAd(pauseDurationMillis);
      pausedAtMillis = 0;
    }
    wasPaused = false;
  }

  @Override
  public void onPause(LifecycleOwner owner) {
    SOLDebug.LogD("sol_common", "SOLActivityLifecycleObserver onPause");
    // A pause that happens while the initializer is flagged paused, as launchIntent sets before
    // starting an activity, is not recorded. So returning from that activity shows no splash ad.
    if (!AdManager.getActivityInitializer().isPaused()) {
      pausedAtMillis = System.currentTimeMillis();
      wasPaused = true;
    }
  }

  @Override
  public void onStop(LifecycleOwner owner) {
    DefaultLifecycleObserver.super.onStop(owner);
  }

  @Override
  public void onDestroy(LifecycleOwner owner) {
    SOLDebug.LogD("sol_common", "SOLActivityLifecycleObserver onDestroy");
  }
}
