/*
 * Base activity that forwards each lifecycle callback and activity result to the object returned
 * by AdManager.getLifecycle(), so subclasses get that wiring just by extending it. In onCreate it
 * registers this activity with that object along with two callbacks: messages are routed to
 * myHandleMessage and ad state changes to the onResume2 hook, and subclasses can override both.
 * Splash show and hide requests are posted through the same object, and enterForeground calls a
 * method looked up by reflection.
 */
package com.peldebex.base;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import core.AdManager;

import com.peldebex.util.debug.SOLDebug;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import wa.AdStateListener;
import wa.MessageHandler;

import app.util.ReflectUtils;

public class SOLAppCompatActivityBase extends AppCompatActivity {

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        AdManager.getLifecycle().onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // AdManager.prepare is called before the lifecycle object is asked to set up this
        // activity.
        AdManager.prepare();
        AdManager.getLifecycle().initActivity(this, new MessageHandler() {
            @Override
            public void onMessage(Message msg) {
                myHandleMessage(msg);
            }
        }, new AdStateListener() {
            @Override
            public void onAdStateChanged(Object id) {
                onResume2();
            }
        });
    }


    @Override
    protected void onDestroy() {
        SOLDebug.LogD("app onDestroy");
        // Here the lifecycle object is told before super.onDestroy runs, whereas the other
        // callbacks call super first.
        AdManager.getLifecycle().onDestroy();
        super.onDestroy();
    }


    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        AdManager.getLifecycle().onNewIntent(intent);
    }

    @Override
    protected void onPause() {
        super.onPause();
        AdManager.getLifecycle().onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        AdManager.getLifecycle().onResume();
    }

    /**
     * Empty hook called whenever the ad state listener set up in onCreate fires; the changed id is
     * not passed on.
     */
    protected void onResume2() {

    }

    @Override
    protected void onStop() {
        super.onStop();
        AdManager.getLifecycle().onStop();
    }

    public void myHandleMessage(Message msg){
        SOLDebug.LogD("myHandleMessage");
    }

    public void showAdInspector(View v) {
    }

    public void showAd(int adType, String pos,int ecpm,int priority) {

    }

    String pushMessageClassName = "com.peldebex.service.SOLPushMessageToUnity";
    String enterForegroundMethodName = "EnterForeground";
    // resolved by reflection on first use
    Method enterForegroundMethod = null;

    protected void enterForeground() {
        try {
            // The method is cached only once it is found, so a null lookup is repeated on every
            // call and nothing is invoked. For a static method, invoke ignores the receiver, so
            // passing this does not affect the call. Exceptions other than the two caught below
            // propagate to the caller.
            if (enterForegroundMethod == null)
                enterForegroundMethod = ReflectUtils.getStaticMethod(pushMessageClassName, enterForegroundMethodName, String.class);
            if (enterForegroundMethod != null)
                enterForegroundMethod.invoke(this, "");
        } catch (IllegalAccessException e) {
            SOLDebug.LogE("enterForeground IllegalAccessException error =" + e.getMessage());
            SOLDebug.LogE("enterForeground", e);
        } catch (InvocationTargetException e) {
            SOLDebug.LogE("enterForeground InvocationTargetException error =" + e.getMessage());
            SOLDebug.LogE("enterForeground", new Exception(e));
        }
    }
    protected void showSplash() {
        AdManager.getLifecycle().postShowSplash();
    }

    protected void closeSplash(){
        AdManager.getLifecycle().postHideSplash();
    }

}
