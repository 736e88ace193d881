/*
 * Draws a solid glow band along a top or side edge as one thick line on a canvas whose size is
 * fixed by the given height or width.
 */
package uz.myid.android.sdk

import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp

@Composable
fun TopEdgeGlow(
  modifier: Modifier = Modifier,
  height: Dp = ThemeColors.defaultSize,
  color: Color = ThemeColors.defaultColor(),
) {
  // The stroke is centred on half the band and is as wide as the band, so it fills it exactly; for
  // example, a 4dp height gives a line at y = 2dp covering 0 to 4dp.
  DrawingCanvas(
    modifier = modifier.fillMaxWidth().height(height),
    onDraw = {
      drawLine(
        color = color,
        start = Offset(0f, height.toPx() / 2),
        end = Offset(size.width, height.toPx() / 2),
        strokeWidth = height.toPx(),
      )
    },
  )
}

@Composable
fun SideEdgeGlow(
  modifier: Modifier = Modifier,
  width: Dp = ThemeColors.defaultSize,
  color: Color = ThemeColors.defaultColor(),
) {
  // This mirrors TopEdgeGlow on the other axis: the line runs vertically at x = width / 2 with a
  // stroke equal to the width, spanning the full canvas height.
  DrawingCanvas(
    modifier = modifier.fillMaxHeight().width(width),
    onDraw = {
      drawLine(
        color = color,
        start = Offset(width.toPx() / 2, 0f),
        end = Offset(width.toPx() / 2, size.height),
        strokeWidth = width.toPx(),
      )
    },
  )
}
