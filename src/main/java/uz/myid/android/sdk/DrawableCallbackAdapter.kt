/*
 * Forwards a Drawable's callbacks to its DrawablePainter owner. Each invalidation bumps the
 * owner's redraw counter and refreshes the owner's stored intrinsic size, while animation frames
 * are posted to and removed from the shared main handler.
 */
package uz.myid.android.sdk

import android.graphics.drawable.Drawable

class DrawableCallbackAdapter(val owner: DrawablePainter) : Drawable.Callback {

    override fun invalidateDrawable(d: Drawable) {
        // Incrementing gives the counter a new value on every invalidation, even when the drawable
        // object itself is unchanged.
        owner.drawInvalidateTick.value = owner.drawInvalidateTick.value + 1
        val drawable = owner.drawable
        // falls back to a fixed packed size when the drawable reports no intrinsic size
        owner.intrinsicSize.value = SizeValue(
            if (drawable.intrinsicWidth >= 0 && drawable.intrinsicHeight >= 0) {
                sizeOf(drawable.intrinsicWidth, drawable.intrinsicHeight)
            } else {
                9205357640488583168L
            }
        )
    }

    override fun scheduleDrawable(d: Drawable, what: Runnable, time: Long) {
        // Drawable schedule times use the uptime clock, which is the clock postAtTime expects.
        MainHandlerHolder.mainHandler.value.postAtTime(what, time)
    }

    override fun unscheduleDrawable(d: Drawable, what: Runnable) {
        // The d argument is ignored, and every pending post of what on the main handler is
        // removed.
        MainHandlerHolder.mainHandler.value.removeCallbacks(what)
    }
}
