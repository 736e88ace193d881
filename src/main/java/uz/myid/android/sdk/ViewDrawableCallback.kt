/*
 * Lets drawables attached to a button redraw it; scheduling requests are ignored.
 */
package uz.myid.android.sdk

import android.graphics.drawable.Drawable
import android.widget.Button
import android.widget.TextView

internal class ViewDrawableCallback(view: Button) : Drawable.Callback {
    private val view: TextView = view

    override fun invalidateDrawable(drawable: Drawable) {
        view.invalidate()
    }

    /**
     * These calls do nothing, so runnables a drawable schedules through this callback never run.
     */
    override fun scheduleDrawable(drawable: Drawable, runnable: Runnable, time: Long) {}
    override fun unscheduleDrawable(drawable: Drawable, runnable: Runnable) {}
}
