package com.peldebex.activity;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import androidx.activity.result.ActivityResultLauncher;

import core.AdManager;

import com.peldebex.adapter.AdapterBase;
import com.peldebex.adapter.LibraryBase;
import com.peldebex.util.debug.SOLDebug;

import cb.EventTrack;

import googlepay.BasePayManager;

import update.AppUpdateManager;

import java.lang.ref.WeakReference;
import java.util.Iterator;
import java.util.Map;

import wa.AdStateListener;
import wa.MessageHandler;

import za.LifecycleState;

public abstract class SOLActivityDelegate extends LibraryBase {

  protected Application application;
  protected AdStateListener eventListener;
  /**
   * Weak, so the delegate does not keep the activity alive. getActivity returns null once the
   * activity is collected.
   */
  private WeakReference activityRef;
  private ActivityResultLauncher activityLauncher;
  protected MessageHandler messageListener;
  protected boolean splashEnabled = true;
  protected boolean linkOpened = false;
  protected boolean hasIntPlaceId = false;
  protected boolean splashImageSet;
  protected LifecycleState lifecycleState = LifecycleState.Resume;
  /**
   * -1 means no result is expected; the legacy launch path then uses startActivity.
   */
  protected int requestCode = -1;
  protected int splashImageRes;
  private boolean paused = false;

  public boolean isPaused() {
    return paused;
  }

  public void waitBeforeRetry(long interval) {
  }

  public Activity getActivity() {
    Activity activity = null;
    if (activityRef != null) {
      activity = (Activity) activityRef.get();
    }
    return activity;
  }

  public Application getApplication() {
    return application;
  }

  public void handleIntent(Intent intent, int from) {

  }

  public void initDebugLogging() {
    if (SOLDebug.IsLogcat()) {
      SOLDebug.SetDebug(true);
      logVersionName("sol_common", "com.peldebex.common.lib.BuildConfig");
    } else {
      SOLDebug.SetDebug(false);
    }
  }

  public void setActivity(Activity activity) {
    activityRef = new WeakReference(activity);
  }

  public void setActivityLauncher(final ActivityResultLauncher activityLauncher) {
    this.activityLauncher = activityLauncher;
  }

  public void setApplication(Application application) {
    this.application = application;
  }

  public void setPaused(boolean paused) {
    this.paused = paused;
  }

  public void setSplashShown(boolean isShown) {
  }

  public void dispatchIntent(Intent i, int requestCode) {
    launchIntent(i, false, requestCode);
  }

  /**
   * Records the request code and sets paused before every launch, so the lifecycle observer skips
   * the pause that follows. On the modern path with no launcher, nothing is started, but the code
   * and flag are left as set.
   */
  public void launchIntent(Intent i, boolean useModern, int requestCode) {
    this.requestCode = requestCode;
    if (useModern) {
      if (activityLauncher != null) {
        AdManager.getActivityInitializer().setPaused(true);
        activityLauncher.launch(i);
      }
    } else {
        Activity activity = getActivity();
        if (activity != null) {
             if (requestCode == -1) {
               AdManager.getActivityInitializer().setPaused(true);
               activity.startActivity(i);
             } else {
               AdManager.getActivityInitializer().setPaused(true);
               activity.startActivityForResult(i, requestCode);
             }
        }
    }
  }

  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    SOLDebug.LogD("sol_common", "OnActivityResult requestCode:", SOLDebug.LogStr(requestCode), ";resultCode:",
            SOLDebug.LogStr(resultCode));
    // This check uses the request code from the arguments.
    if (requestCode == AppUpdateManager.REQUEST_CODE) {
        AdapterBase adapter = AdManager.getAdapterManager().getAdapter("sol_google_play_core");
        if (adapter != null) {
          adapter.onActivityResult(requestCode, resultCode, data);
      }
    }
    // These checks use the stored code from launchIntent, not the argument. Only this branch
    // clears the stored code and the paused flag.
    if (this.requestCode == 9009
            || this.requestCode == 9003
            || this.requestCode == 9004
            || this.requestCode == 9005) {
      AdapterBase adapter = AdManager.getAdapterManager().getAdapter("sol_google_play_games");
      if (adapter != null) {
        adapter.onActivityResult(this.requestCode, resultCode, data);
      }
      this.requestCode = -1;
      AdManager.getActivityInitializer().setPaused(false);
    }
    // The dukpay adapter receives every result, whatever the code.
    AdapterBase adapter = AdManager.getAdapterManager().getAdapter("sol_dukpay_pay");
    if (adapter != null) adapter.onActivityResult(requestCode, resultCode, data);
  }

  public void onDestroy() {
    try {
      SOLDebug.LogD("app onDestroy");
      try {
        // A throwing adapter ends the loop early, but the map is still cleared below.
        Iterator it =
                AdManager.getAdapterManager().getAdapters().entrySet().iterator();
        while (it.hasNext()) {
          Map.Entry pair = (Map.Entry) it.next();
          SOLDebug.LogD("sol_common", "app onDestroy ", (String) pair.getKey());
          AdapterBase adapter = (AdapterBase) pair.getValue();
          adapter.onDestroy();
        }
      } catch (Exception e) {
        SOLDebug.LogE("sol_common",
                new Exception("activity onDestroy " + e.getMessage()));
      }
      AdManager.getAdapterManager().getAdapters().clear();
      AdManager.getLogger().logEvent(EventTrack.SOLFBCrashlytics, "LogNormal",
              "activity service onDestroy");
    } catch (Exception e) {
      SOLDebug.LogE("sol_common", e);
    }
  }

  public void onNewIntent(Intent intent) {
    AdapterBase adapter = AdManager.getAdapterManager().getAdapter("sol_fcm");
    if (adapter != null) adapter.onNewIntent(intent);
    adapter = AdManager.getAdapterManager().getAdapter("sol_deeplink");
    if (adapter != null) adapter.onNewIntent(intent);
    BasePayManager bpm = (BasePayManager)
            AdManager.getAdapterManager().getAdapter("sol_ru_store_pay");
    if (bpm != null) bpm.onNewIntent(intent);
    bpm = (BasePayManager) AdManager.getAdapterManager().getAdapter("sol_xsolla_pay");
    if (bpm != null) bpm.onNewIntent(intent);
    // Adapters see the intent before handleIntent logs it.
    handleIntent(intent, 1);
  }

  public void onPause() {
    // The state changes before adapters are notified. If one adapter throws, the ones after it in
    // that pass are skipped.
    lifecycleState = LifecycleState.Pause;
    AdManager.getLifecycleManager().pauseLifecycle();
    try {
      Iterator it = AdManager.getAdapterManager().getAdapters().entrySet().iterator();
      while (it.hasNext()) {
        Map.Entry pair = (Map.Entry) it.next();
        SOLDebug.LogD("sol_common", "app onPause ", (String) pair.getKey());
        AdapterBase adapter = (AdapterBase) pair.getValue();
        adapter.onPause();
      }
    } catch (Exception e) {
      SOLDebug.LogE("sol_common", new Exception("Activity onPause " + e.getMessage()));
    }
  }

  public void onResume() {
    lifecycleState = LifecycleState.Resume;
    AdManager.getLifecycleManager().resumeLifecycle();
    try {
      Iterator it = AdManager.getAdapterManager().getAdapters().entrySet().iterator();
      while (it.hasNext()) {
        Map.Entry pair = (Map.Entry) it.next();
        SOLDebug.LogD("sol_common", "app onResume ", (String) pair.getKey());
        AdapterBase adapter = (AdapterBase) pair.getValue();
        adapter.onResume();
      }
    } catch (Exception e) {
      SOLDebug.LogE("sol_common", new Exception("Activity onResume " + e.getMessage()));
    }

    if (linkOpened) {
      linkOpened = false;
    }
  }

  public void onStart() {
    Iterator it = AdManager.getAdapterManager().getAdapters().entrySet().iterator();
    while (it.hasNext()) {
      Map.Entry pair = (Map.Entry) it.next();
      SOLDebug.LogD("sol_common", "app onStart ", (String) pair.getKey());
      AdapterBase adapter = (AdapterBase) pair.getValue();
      adapter.onStart();
    }
  }

  public void onStop() {
    lifecycleState = LifecycleState.Stop;
  }
}
