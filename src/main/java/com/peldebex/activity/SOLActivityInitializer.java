package com.peldebex.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.BaseBundle;

import androidx.lifecycle.ProcessLifecycleOwner;

import core.AdManager;

import app.util.StringUtils;

import com.peldebex.util.debug.SOLDebug;

import wa.AdStateListener;
import wa.MessageHandler;

public class SOLActivityInitializer extends SplashAdActivity {

  private static void reportConfigError() {
    AdManager.getConfigManager().findConfigErrorLog();
  }

  @Override
  public void handleIntent(Intent intent, int from) {
    super.handleIntent(intent, from);
    try {
      SOLDebug.LogD("sol_common", " handleIntent: ");
      // Only intents with a scheme are logged. The catch keeps a logging failure from aborting the
      // caller.
      if (intent.getScheme() != null) {
        intent.getAction();
        Uri u = intent.getData();
        if (u != null) {
          SOLDebug.LogD("sol_common", "scheme: ", u.getScheme());
          SOLDebug.LogD("sol_common", "host: ", u.getHost());
          SOLDebug.LogD("sol_common", "path: ", u.getPath());
          SOLDebug.LogD("sol_common", "queryString: ", u.getQuery());
          SOLDebug.LogD("sol_common", "queryParameter: ", u.getQueryParameter("param"));
          u.getQuery();
        }
      }
    } catch (Exception e) {
      SOLDebug.LogE("sol_common", e);
    }
  }

  public void initActivity(Activity activity, MessageHandler messageListener,
          AdStateListener eventListener) {
    // Stored through a weak reference, so later getActivity calls may return null.
    setActivity(activity);
    this.messageListener = messageListener;
    this.eventListener = eventListener;

    AdManager.getAdapterManager().onActivityCreate(getActivity());
    AdManager.getLifecycleManager().initLifecycle();
    if (!AdManager.getAdapterManager().isReady()) {
      initDebugLogging();
    }
    // The ids 1000, 6100 and 6401 scheduled here are the same values myHandleMessage handles.
    AdManager.getScheduler().schedule(1000, 1000L);
    AdManager.getScheduler().postDelayed(new Runnable() {
      @Override
      public void run() {
        reportConfigError();
      }
    }, 1500L);
    AdManager.getScheduler().schedule(6100, 3000L);

    String ironsourceSplash = AdManager.getConfigManager().getOtherString("lib_ad_int_place_id");
    // A configured value for this key turns hasIntPlaceId on. Nothing here turns it back off.
    if (!StringUtils.isNullOrEmptyMarker(ironsourceSplash)) {
      this.hasIntPlaceId = true;
    }

    BaseBundle extras = activity.getIntent().getExtras();
    // Only launches whose extras carry google.message_id schedule 6401.
    if (extras != null && extras.containsKey("google.message_id")) {
      AdManager.getScheduler().schedule(6401, 1000L);
    }

    ProcessLifecycleOwner.get().getLifecycle().addObserver(new SOLActivityLifecycleObserver());
    Activity a = getActivity();
    if (a != null) {
      Intent intent = a.getIntent();
      // Uses from = 1, the same value onNewIntent passes.
      handleIntent(intent, 1);
    }
  }
}
