/*
 * Draws a rounded placeholder whose background colour pulses without end between two theme
 * colours. The style picks the colour pair, an infinite transition animates between them, and the
 * result fills the clipped box.
 */
package uz.myid.android.sdk

import androidx.compose.animation.animateColor
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.unit.dp

@Composable
fun ShimmerPlaceholder(
    modifier: Modifier = Modifier,
    style: BackgroundStyle = BackgroundStyle.DEFAULT,
    cornerRadius: Float = 12f
) {
    val transition = rememberInfiniteTransition(label = "shimmer_transition")

    // DEFAULT pulses from primary to surface. Any other style pulses from secondary to background.
    val colorsPair = if (style == BackgroundStyle.DEFAULT) {
        AppTheme.colors()
            .primary to AppTheme.colors()
            .surface
    } else {
        AppTheme.colors()
            .secondary to AppTheme.colors()
            .background
    }

    val baseColor = colorsPair.first
    val highlightColor = colorsPair.second

    // Each leg lasts 1200 ms at linear speed, and Reverse plays it back, so one full pulse from
    // base to highlight and back takes 2400 ms.
    val shimmerColor by
    transition
        .animateColor(
            initialValue = baseColor,
            targetValue = highlightColor,
            animationSpec =
            infiniteRepeatable(
                animation = tween(1200, easing = LinearEasing),
                repeatMode = RepeatMode.Reverse
            ),
            label = "shimmer_color_animation"
        )

    // Clipping comes before the background, so the animated colour fills only the rounded shape.
    // cornerRadius is taken as dp, so the default 12 gives 12.dp corners.
    VerticalBox(
        modifier =
        modifier
            .clip(RoundedCornerShape(cornerRadius.dp))
            .background(
                shimmerColor,
                RectangleShape
            )
    )
}
