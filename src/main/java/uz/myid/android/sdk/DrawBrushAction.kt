/*
 * A deferred draw step. Given a ReadyListener scope, it calls onReady first and then
 * drawRectDefaults with the stored brush, offsets and style.
 */
package uz.myid.android.sdk

internal class DrawBrushAction internal constructor(
    val brush: DrawStyle,
    val startOffset: Long,
    val endOffset: Long,
    val shape: DrawStyle
) : (ReadyListener) -> Unit {

    override fun invoke(scope: ReadyListener) = with(scope) {
        scope.onReady()
        drawRectDefaults(
            brush = brush,
            topLeft = startOffset,
            size = endOffset,
            style = shape
        )
    }

}
