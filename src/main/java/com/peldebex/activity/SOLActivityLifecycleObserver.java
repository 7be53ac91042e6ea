package com.peldebex.activity;

import androidx.lifecycle.c_2;
import androidx.lifecycle.d_2;
import androidx.lifecycle.n_2;

import bb.AdManager;

import com.peldebex.util.debug.SOLDebug;

/**
 * Measures how long the app stayed paused and passes that time to showSplashAd when it resumes.
 */
public class SOLActivityLifecycleObserver implements d_2 {
  long pausedAtMillis = 0;
  long resumedAtMillis = 0;
  boolean wasPaused = false;

  @Override
  public void onCreate(n_2 owner) {
    c_2.a(this, owner);
  }

  @Override
  public void onStart(n_2 owner) {
    SOLDebug.LogD("sol_common", "SOLActivityLifecycleObserver onStart");
  }

  @Override
  public void onResume(n_2 owner) {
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
  public void onPause(n_2 owner) {
    SOLDebug.LogD("sol_common", "SOLActivityLifecycleObserver onPause");
    // A pause that happens while the initializer is flagged paused, as launchIntent sets before
    // starting an activity, is not recorded. So returning from that activity shows no splash ad.
    if (!AdManager.getActivityInitializer().isPaused()) {
      pausedAtMillis = System.currentTimeMillis();
      wasPaused = true;
    }
  }

  @Override
  public void onStop(n_2 owner) {
    c_2.f(this, owner);
  }

  @Override
  public void onDestroy(n_2 owner) {
    SOLDebug.LogD("sol_common", "SOLActivityLifecycleObserver onDestroy");
  }
}
