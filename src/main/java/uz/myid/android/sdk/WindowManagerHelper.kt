/*
 * Positions popups through a window manager. Bounds come from the anchor's visible display frame,
 * setPosition does nothing, and addView updates the layout of the given view.
 */
package uz.myid.android.sdk

import android.graphics.Rect
import android.view.View
import android.view.WindowManager

open class WindowManagerHelper : ViewPositioner {
    /**
     * Open, so subclasses may add positioning here.
     */
    override fun setPosition(view: View, x: Int, y: Int) = Unit

    final override fun calculateBounds(bounds: Rect, anchor: View) {
        anchor.getWindowVisibleDisplayFrame(bounds)
    }

    /**
     * Calls updateViewLayout rather than addView on the window manager.
     */
    final override fun addView(
        windowManager: WindowManager,
        popupView: View,
        layoutParam: WindowManager.LayoutParams
    ) = windowManager.updateViewLayout(popupView, layoutParam)
}
