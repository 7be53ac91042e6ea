/*
 * Moves the text view with the finger and keeps the point first touched under it.
 */
package com.peldebex.view.debug;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.TextView;

/**
 * A log panel the user can drag around the screen.
 */
public class SOLDraggableLogView extends TextView {

    private float dx;
    private float dy;

    public SOLDraggableLogView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Offset from finger to view in screen coordinates: a view at x 100 touched at
                // rawX 150 gives dx -50.
                dx = getX() - event.getRawX();
                dy = getY() - event.getRawY();
                return true;
            case MotionEvent.ACTION_MOVE:
                // With dx -50, a finger at rawX 300 puts the view at 250, so the finger stays 50
                // right of its edge.
                setX(event.getRawX() + dx);
                setY(event.getRawY() + dy);
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
