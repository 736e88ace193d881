/*
 * Draws a rounded marker over the modified content, placed by a progress fraction. Progress, max,
 * the indeterminate flag and alpha come from State holders, so each draw uses their current
 * values.
 */
package uz.myid.android.sdk

import androidx.compose.runtime.State

class ArcProgressModifier(
    private val sweep: ArcProgressData,
    private val startAngle: Float,
    private val cornerRadius: Float,
    private val strokeWidth: Float,
    private val color: Long,
    private val alpha: State<Float>
) : Modifier.Element {

    override fun ReadyListener.draw() {
        drawContent()

        // Fraction of progress over max. For example, progress 3 of max 10 gives 0.3.
        val pro = sweep.progress.value.toFloat() / sweep.max.value
        // The usable track is the width minus startAngle. With width 200 and startAngle 20, a
        // fraction of 0.3 gives a progressWidth of 54.
        val maxWidth = size.width - startAngle
        val progressWidth = maxWidth * pro
        // The marker is skipped only when progress is determinate and alpha is zero.
        if (sweep.indeterminate.value || alpha.value > 0) {
            drawRoundRect(
                color = Color(color.toULong()),
                topLeft = AmountFormatter.offsetFrom(size.height - cornerRadius.toDpFromFloat(), progressWidth),
                size = toOffset(cornerRadius.toDpFromFloat(), startAngle),
                alpha = alpha.value,
                cornerRadius = Preconditions2.toSize(strokeWidth.toDpFromFloat(), strokeWidth.toDpFromFloat())
            )
        }
    }
}
