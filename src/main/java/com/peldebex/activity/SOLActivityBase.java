package com.peldebex.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.view.View;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import core.AdManager;

import app.util.ReflectUtils;

import com.peldebex.util.debug.SOLDebug;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

import wa.AdStateListener;
import wa.MessageHandler;

public class SOLActivityBase  extends ComponentActivity {

  /**
   * Registered as a field initializer so it exists before the activity reaches STARTED, which
   * registerForActivityResult requires.
   */
  private final ActivityResultLauncher
          uriLauncher = registerForActivityResult(
          new ActivityResultContracts.OpenDocumentTree(),
          result -> {
            SOLActivityBase.forwardUri(result);
          });

  private ActivityResultLauncher intentLauncher;

  /**
   * Cached after the first successful lookup. While it stays null, the lookup is repeated on every
   * enterForeground call.
   */
  Method enterForegroundMethod = null;
  String pushServiceClassName = "com.peldebex.service.SOLPushMessageToUnity";
  String enterForegroundMethodName = "EnterForeground";

  public void testAction(String action, String template) {}
  public void showAd(int adType, String placement, int moreData, int moreData1) {}

  protected void myOnActivityResult(ActivityResult result) {
    // Only RESULT_OK results reach the initializer, and they always use request code 0.
    if (result.getResultCode() == Activity.RESULT_OK) {
      Intent data = result.getData();
      AdManager.getActivityInitializer().onActivityResult(0, result.getResultCode(), data);
    }
  }

  @Override
  protected void onActivityResult(int requestCode, final int resultCode, final Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // On this legacy path, only request code 1001 is forwarded.
    if (requestCode == 1001) {
      AdManager.getActivityInitializer().onActivityResult(requestCode, resultCode, data);
    }
  }

  public void myHandleMessage(Message msg) {
    SOLDebug.LogD("myHandleMessage");
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // The ad manager is initialized before any of its getters below are used.
    AdManager.initAdManager();
    AdManager.getActivityInitializer().initActivity(this, new MessageHandler() {

      @Override
      public void onMessage(Message msg) {
        SOLActivityBase.this.myHandleMessage(msg);
      }
    }, new AdStateListener() {

      @Override
      public void onAdStateChanged(Object state) {
        // Every ad state change calls enterForeground, whatever the state is.
        SOLActivityBase.this.onResume2();
      }
    });
    AdManager.getUriHandler().setUriLauncher(uriLauncher);

    // Registered in onCreate, which is still before STARTED. The launcher is handed to the map
    // handler right away.
    ActivityResultLauncher mapLauncher = registerForActivityResult(
          new ActivityResultContracts.RequestMultiplePermissions(),
          result -> {
            SOLActivityBase.forwardMap(result);
          });
    AdManager.getMapHandler().setMapLauncher(mapLauncher);

    intentLauncher = registerForActivityResult(
         new ActivityResultContracts.StartActivityForResult(),
         result -> {
           myOnActivityResult(result);
         });
    AdManager.getActivityInitializer().setActivityLauncher(intentLauncher);
  }

  @Override
  protected void onDestroy() {
    SOLDebug.LogD("app onDestroy");
    // The initializer's teardown runs before the activity's own onDestroy.
    AdManager.getActivityInitializer().onDestroy();
    super.onDestroy();
  }

  @Override
  protected void onNewIntent(@NonNull Intent intent) {
    super.onNewIntent(intent);
    AdManager.getActivityInitializer().onNewIntent(intent);
  }

  @Override
  protected void onPause() {
    super.onPause();
    AdManager.getActivityInitializer().onPause();
  }

  @Override
  protected void onResume() {
    super.onResume();
    AdManager.getActivityInitializer().onResume();
  }

  protected void onResume2() {
    enterForeground();
  }

  @Override
  protected void onStart() {
    super.onStart();
    AdManager.getActivityInitializer().onStart();
  }

  @Override
  protected void onStop() {
    super.onStop();
    AdManager.getActivityInitializer().onStop();
  }

  private final Map initFlags = new HashMap();
  /**
   * The first call for a key stores TRUE and returns false; every later call for that key returns
   * true.
   */
  public boolean checkInit(String key) {
    if (initFlags.containsKey(key)) {
      return (Boolean.TRUE.equals(initFlags.get(key)));
    } else {
      initFlags.put(key, Boolean.TRUE);
    }
    return false;
  }

  protected void onStarted() {}

  protected void enterForeground() {
    try {
      if (enterForegroundMethod == null) {
        // The lookup expects a static method that takes one String. For a static method, the
        // target passed to invoke is ignored.
        enterForegroundMethod = ReflectUtils.getStaticMethod(pushServiceClassName, enterForegroundMethodName,
                String.class);
      }
      if (enterForegroundMethod != null) {
        // Only the two exceptions below are caught; anything else from the lookup or the call
        // propagates.
        enterForegroundMethod.invoke(this, "");
      }
    } catch (IllegalAccessException e) {
      SOLDebug.LogE("enterForeground IllegalAccessException error =" + e.getMessage());
    } catch (InvocationTargetException e) {
      SOLDebug.LogE("enterForeground InvocationTargetException error =" + e.getMessage());
    }
  }

  protected void showSplash() {
    AdManager.getActivityInitializer().postShowSplash();
  }

  protected void closeSplash() {
    AdManager.getActivityInitializer().postHideSplash();
  }

  @Keep
  public void renderView() {
    AdManager.getActivityInitializer().initSplashView();
  }

  public void showAdInspector(View view) {
    // Both the inspector and its ad base are checked, because either may be null.
    if (AdManager.getAdInspector() != null
            && AdManager.getAdInspector().getAdBase() != null) {
      AdManager.getAdInspector().getAdBase().showAdInspector();
      AdManager.getActivityInitializer().logDebugState(false);
    }
  }

  private static void forwardUri(Uri uri) {
    // The picked URI goes to the one who launched the picker, not back into the picker.
    AdManager.getUriHandler().forwardUri(uri);
  }

   private static void forwardMap(Map map) {
    AdManager.getMapHandler().forward(map);
  }
}
