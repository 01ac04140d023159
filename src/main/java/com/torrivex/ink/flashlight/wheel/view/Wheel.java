/*
 * Drag events move the pointer by the finger's x change since the last event. On release, the
 * measured velocity starts a fling whose positions come back through onScroll. Both paths go
 * through moveTo, which turns an x into a value and reports the pointer's real change to the
 * listener.
 */
package com.torrivex.ink.flashlight.wheel.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;

import app.fling.FlingScroller;
import app.fling.ScrollController;

/**
 * The mode wheel: a WheelRadio whose pointer follows a horizontal drag and, on release, carries on
 * through a FlingScroller. The pointer's x runs from getMinX() to getMaxX() as value runs from -1
 * to 1.
 */
public class Wheel extends WheelRadio implements ScrollController.ScrollHost {

    public final FlingScroller flingScroller = new FlingScroller(this, 400);
    public final VelocityTracker velocityTracker = VelocityTracker.obtain();
    public WheelScrollListener listener;
    /**
     * x of the previous touch event, updated after every event including ACTION_DOWN.
     */
    public float lastX;

    public Wheel(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnScrollListener(WheelScrollListener listener) {
        this.listener = listener;
    }

    @Override
    public int getMinX() {
        return 0;
    }

    @Override
    public int getMaxX() {
        // The pointer's span, as WheelRadio.onDraw places it.
        return bounds == null ? 0 : (int) (bounds.width() - tickOffset);
    }

    /** The pointer's x. */
    public float pointerX() {
        // With getMaxX() 200: value -1 gives 0, 0 gives 100 and 1 gives 200.
        return (getValue() + 1f) * getMaxX() / 2f;
    }

    @Override
    public void onScroll(int x) {
        moveTo(x);
    }

    @Override
    public void onFinished() {
        // The pointer stays where the fling ended.
    }

    public void moveTo(float x) {
        int maxX = getMaxX();
        // Before layout maxX is 0; returning here avoids dividing by it.
        if (maxX <= 0) {
            return;
        }
        float before = pointerX();
        // x = 150 with maxX 200 gives value 0.5.
        setValue(2f * x / maxX - 1f);
        if (listener != null) {
            // Measured from the pointer read back after setValue, so the change is what the
            // pointer really moved.
            listener.onScroll(this, pointerX() - before, 0);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        velocityTracker.addMovement(event);
        float x = event.getX();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // clear drops the last gesture's samples, the event added above among them, so it
                // is added again.
                velocityTracker.clear();
                velocityTracker.addMovement(event);
                // A new touch cancels a fling still posted to this view.
                removeCallbacks(flingScroller);
                flingScroller.stop(false);
                break;
            case MotionEvent.ACTION_MOVE:
                // Relative movement, so the finger need not start on the pointer.
                moveTo(pointerX() + x - lastX);
                break;
            case MotionEvent.ACTION_UP:
                // Velocity in px per second.
                velocityTracker.computeCurrentVelocity(1000);
                flingScroller.fling(Math.round(pointerX()), (int) velocityTracker.getXVelocity());
                break;
        }
        lastX = x;
        return true;
    }

    public interface WheelScrollListener {
        void onScroll(Wheel view, float deltaX, int deltaY);
    }
}
