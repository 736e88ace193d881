package uz.myid.android.sdk

import android.graphics.Rect
import android.view.View
import android.view.WindowManager

/**
 * Interface for positioning views within the main view.
 */
internal interface ViewPositioner {
    /**
     * Adds a view with the given layout parameters.
     */
    fun addView(windowManager: WindowManager, view: View, params: WindowManager.LayoutParams)

    /**
     * Sets the position of a view.
     */
    fun setPosition(view: View, x: Int, y: Int)

    /**
     * Calculates the bounds of a view.
     */
    fun calculateBounds(container: Rect, view: View)

}
