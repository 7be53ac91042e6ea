/*
 * Base activity for the Unity player. On create it hides the title bar, keeps the application
 * context in the static m_instance, passes itself to JniService and calls renderView. The
 * clipboard helpers use that static context, so they only work after some instance has run
 * onCreate. The pause, resume and stop overrides add log lines around the inherited lifecycle.
 */
package com.evvitra.base;

import android.content.ClipData;
import android.content.ClipDescription;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.os.Looper;
import android.view.Window;

import com.peldebex.util.debug.SOLDebug;
import com.evvitra.service.JniService;

public class SolitaireBaseActivity extends UnityPlayerActivity {

    /**
     * Application context set in onCreate and shared by every instance; the clipboard methods
     * dereference it, so calling them before onCreate throws a NullPointerException.
     */
    public static Context m_instance;

    private ClipboardManager clipboardManager;


    public void copyTextToClipboard(String text) {
        // Prepares a Looper only for a calling thread that has none; a thread that already has one
        // keeps it.
        if (Looper.myLooper() == null) {
            Looper.prepare();
        }

        clipboardManager = (ClipboardManager) m_instance.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText("data", text);
        clipboardManager.setPrimaryClip(clip);
    }


    public String getLeaderBoardId(int leaderboardId) {
        return "";
    }

    public String getTextFromClipboard() {
        clipboardManager = (ClipboardManager) m_instance.getSystemService(Context.CLIPBOARD_SERVICE);
        // Only the first item of a plain-text clip is read; an empty clipboard or a non-text clip
        // returns the literal string "null", not a null reference.
        if (clipboardManager != null && clipboardManager.hasPrimaryClip() && clipboardManager.getPrimaryClipDescription().hasMimeType(ClipDescription.MIMETYPE_TEXT_PLAIN)) {
            return clipboardManager.getPrimaryClip().getItemAt(0).getText().toString();
        } else {
            return "null";
        }
    }

    public void hideLogo() {
    }

    public void initSdk() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // requestWindowFeature has to run before any content is set, which is why it comes ahead
        // of super.onCreate.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);

        m_instance = this.getApplicationContext();

        JniService.init(this);

        renderView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    public void onPause() {
        super.onPause();
        SOLDebug.LogI(">>>>>>>>>>>>>>>>>>>>>>>>>>onPause");
    }

    public void onResume() {
        super.onResume();
        SOLDebug.LogI(">>>>>>>>>>>>>>>>>>>>>>>>>>onResume");
    }

    @Override
    public void onStop() {
        SOLDebug.LogI(">>>>>>>>>>>>>>>>>>>>>>>>>>onStop");
        super.onStop();
    }
}
