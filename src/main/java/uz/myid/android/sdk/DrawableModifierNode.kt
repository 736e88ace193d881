package uz.myid.android.sdk

import kotlinx.coroutines.CoroutineScope

/**
 * Base for indication nodes that hold a LayerState built from the debugging flag and background
 * color. Subclasses supply drawContent and measureContent. drawWithAlpha draws a circle tinted by
 * the state's current alpha, and when the state is bounded it clips the circle to the drawing
 * area.
 */
abstract class DrawableModifierNode(
	enableDebugging: Boolean,
	backgroundColor: AlphaSource
) : IndicationNode {
	val state: LayerState = LayerState(enableDebugging, backgroundColor)

	abstract fun drawContent(interaction: PressEvent, scope: CoroutineScope)
	abstract fun measureContent(interaction: PressEvent)

	public fun DrawingScope.drawWithAlpha(scaleFactor: Float, color: Long) {
		val state = state
		// A NaN scaleFactor selects a placeholder radius computed from bounded and size; any other
		// value is converted with toDpFromFloat.
		val radiusInPx = if (scaleFactor.isNaN()) {
			getPlaceholderRadius(this@drawWithAlpha, state.bounded, this@drawWithAlpha.size)
		} else {
			this@drawWithAlpha.toDpFromFloat(scaleFactor)
		}

		val strokeAlpha = (state.alpha.value as Number).toFloat()
		// An alpha of zero or below draws nothing.
		if (strokeAlpha > 0f) {
			val strokeColor = Color2.withAlpha(color, strokeAlpha)

			if (state.bounded) {
				val width = SizeUtils.width(this@drawWithAlpha.size)
				val height = SizeUtils.height(this@drawWithAlpha.size)

				// Clip the layer to the drawing bounds and restore the previous size afterwards
				val context = drawContext
				val previousSize = context.size
				// The save is paired with the restore below, so the clip applies only to this
				// circle.
				context.canvas.save()
				context.transform.clipRect(0f, 0f, width, height, 1)
				drawCircle(color = strokeColor, radius = radiusInPx)
				context.canvas.restore()
				context.size = previousSize
			} else {
				drawCircle(color = strokeColor, radius = radiusInPx)
			}
		}
	}
}
