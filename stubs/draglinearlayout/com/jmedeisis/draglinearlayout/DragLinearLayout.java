/*
 * Stand-in for the DragLinearLayout library (com.jmedeisis:draglinearlayout), which no registry
 * here serves. Only the members the app calls: a vertical LinearLayout whose children are
 * reordered by dragging their handle; each swap with a neighbour is reported to the listener.
 */
package com.jmedeisis.draglinearlayout;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

public class DragLinearLayout extends LinearLayout {

    /** Told of each swap: the dragged view and its old position, the neighbour and its old position. */
    public interface OnViewSwapListener {
        void onSwap(View firstView, int firstPosition, View secondView, int secondPosition);
    }

    private OnViewSwapListener swapListener;

    public DragLinearLayout(Context context) {
        this(context, null);
    }

    public DragLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setOnViewSwapListener(OnViewSwapListener listener) {
        swapListener = listener;
    }

    /**
     * Lets [child] be dragged by [dragHandle]: while the finger moves, the child follows it, and
     * once it passes half of a neighbour's height the two change places.
     */
    @SuppressLint("ClickableViewAccessibility")
    public void makeChildDraggable(final View child, View dragHandle) {
        dragHandle.setOnTouchListener(new OnTouchListener() {
            private float lastY;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getActionMasked()) {
                    case MotionEvent.ACTION_DOWN:
                        lastY = event.getRawY();
                        requestDisallowInterceptTouchEvent(true);
                        return true;
                    case MotionEvent.ACTION_MOVE:
                        child.setTranslationY(child.getTranslationY() + event.getRawY() - lastY);
                        lastY = event.getRawY();
                        swapIfPassed(child);
                        return true;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        child.setTranslationY(0f);
                        requestDisallowInterceptTouchEvent(false);
                        return true;
                    default:
                        return false;
                }
            }
        });
    }

    private void swapIfPassed(View child) {
        int position = indexOfChild(child);
        float shift = child.getTranslationY();
        int target = shift < 0 ? position - 1 : position + 1;
        if (target < 0 || target >= getChildCount()) {
            return;
        }
        View neighbour = getChildAt(target);
        if (Math.abs(shift) < neighbour.getHeight() / 2f) {
            return;
        }
        // The child takes the neighbour's slot; its offset drops by the distance it moved.
        float moved = neighbour.getTop() - child.getTop();
        removeViewAt(position);
        addView(child, target);
        child.setTranslationY(shift - moved);
        if (swapListener != null) {
            swapListener.onSwap(child, position, neighbour, target);
        }
    }
}
