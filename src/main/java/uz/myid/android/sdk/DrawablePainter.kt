/*
 * Adapts an Android Drawable to the Painter model: alpha, color filter and layout direction go
 * straight to the drawable, and onDraw sizes it to the draw area before drawing on the native
 * canvas. start attaches the callback, makes the drawable visible and starts it if Animatable;
 * stop and release undo those steps in reverse.
 */
package uz.myid.android.sdk

import android.graphics.drawable.Animatable
import android.graphics.drawable.Drawable
import android.os.Build
import kotlin.math.roundToInt

/**
 * A [Painter] which draws an Android [Drawable].
 */
class DrawablePainter(
    internal val drawable: Drawable,
) : Painter(), CaptureLifecycle {
    /**
     * Read while drawing, so that changing it makes the painter draw again.
     */
    internal val drawInvalidateTick = mutableStateOf(0)

    /**
     * The backing state for [intrinsicSize].
     */
    private val intrinsicSizeState = mutableStateOf(
        if (drawable.intrinsicWidth >= 0 && drawable.intrinsicHeight >= 0) {
            // Both dimensions must be non-negative, so a drawable reporting -1 for either gets
            // Size.Unspecified.
            Size(drawable.intrinsicWidth.toFloat(), drawable.intrinsicHeight.toFloat())
        } else {
            Size.Unspecified
        },
    )

    /**
     * The drawable's callback.
     */
    private val callback: Lazy<DrawableCallbackAdapter> = lazy { DrawableCallbackAdapter(this) }

    init {
        // Update the Drawable's bounds
        if (drawable.intrinsicWidth >= 0 && drawable.intrinsicHeight >= 0) {
            drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
        }
    }

    override val intrinsicSize: Size
        get() = intrinsicSizeState.value

    override fun setAlpha(alpha: Float): Boolean {
        // Maps 0..1 alpha to the drawable's 0..255 scale, e.g. 0.5 gives 127.5, which rounds to
        // 128; out-of-range values are clamped.
        drawable.alpha = (alpha * 255).roundToInt().coerceIn(0, 255)
        return true
    }

    override fun setColorFilter(colorFilter: ColorFilter?): Boolean {
        drawable.colorFilter = colorFilter?.nativeColorFilter
        return true
    }

    override fun start() {
        drawable.callback = callback.value
        drawable.setVisible(true, true)
        if (drawable is Animatable) drawable.start()
    }

    override fun stop() {
        release()
    }

    override fun release() {
        if (drawable is Animatable) drawable.stop()
        drawable.setVisible(/* visible = */ false, /* restart = */ false)
        drawable.callback = null
    }

    override fun applyLayoutDirection(layoutDirection: LayoutDirection) {
        // Drawable.setLayoutDirection exists only from API 23, so older releases ignore the
        // direction.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            drawable.setLayoutDirection(
                when (layoutDirection) {
                    LayoutDirection.Ltr -> android.util.LayoutDirection.LTR
                    LayoutDirection.Rtl -> android.util.LayoutDirection.RTL
                },
            )
        }
    }

    override fun DrawScope.onDraw() {
        drawIntoCanvas { canvas ->
            drawInvalidateTick.value

            // Bounds are reset on every draw to the current size in whole pixels, replacing the
            // intrinsic bounds set in init.
            drawable.setBounds(0, 0, size.width.roundToInt(), size.height.roundToInt())

            canvas.withSave { drawable.draw(canvas.nativeCanvas) }
        }
    }
}
