/*
 * Draw callback that draws a line in a fixed color. Its end offset is read from a Float state each
 * time the callback runs, so the line follows the latest width.
 */
package uz.myid.android.sdk

import androidx.compose.runtime.State as State2

internal class WidthStateDrawLambda(
    private val color: Long,
    private val widthState: State2<Float>
) : Function1<CanvasDrawScope, Unit> {

    override fun invoke(drawScope: CanvasDrawScope) {
        val floatValue = widthState.value
        DrawingUtils.drawLineSimple(
            drawScope = drawScope,
            color = color,
            endOffset = floatValue
        )
    }
}
