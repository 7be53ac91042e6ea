/*
 * Builds one "tag: version code" line for each adapter the adapter manager holds and shows them
 * all in the panel's text view when performData is called.
 */
package com.peldebex.view.debug;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.peldebex.adapter.LibraryBase;

import java.util.Map;

import core.AdManager;
import resources.IdRes;

/**
 * The debug panel: lists each registered adapter with the library version it logged.
 */
public class SOLDebugView extends LinearLayout {

    public SOLDebugView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void performData() {
        StringBuilder sb = new StringBuilder();
        // Every registered value must be a LibraryBase for the cast below; an entry keyed
        // sol_firebase_crashlytics gives the line "sol_firebase_crashlytics: " followed by its
        // version code.
        for (Object o : AdManager.getAdapterManager().getAdapters().entrySet()) {
            Map.Entry pair = (Map.Entry) o;
            sb.append(pair.getKey()).append(": ")
                    .append(((LibraryBase) pair.getValue()).getLibVersionCode()).append('\n');
        }
        // The child with this id must already be inflated into the panel when performData runs.
        TextView text = findViewById(IdRes.textView);
        text.setText(sb.toString());
    }
}
