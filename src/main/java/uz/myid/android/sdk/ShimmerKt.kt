/*
 * Draws a shimmer placeholder by filling a box with a gradient of the theme's primary container
 * colour. An endless linear animation moves the gradient's position.
 */
package uz.myid.android.sdk

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush

/**
 * Shimmer placeholder: a five-colour linear gradient that sweeps horizontally across the box.
 */
@Composable
fun ShimmerBox(
    modifier: Modifier = Modifier,
    sweep: Int = 500,          // ширина блика в px
    angleDeg: Float = 270f,    // y-координата конца градиента
    background: Int = 1000     // период анимации
) {
    // 5-точечный градиент: 0.3 → 0.5 → 1.0 → 0.5 → 0.3
    val shimmerColors = listOf(
        AppTheme.colors.primaryContainer.copy(alpha = 0.3f),  // 0.3
        AppTheme.colors.primaryContainer.copy(alpha = 0.5f),  // 0.5
        AppTheme.colors.primaryContainer.copy(alpha = 1.0f),  // 1.0
        AppTheme.colors.primaryContainer.copy(alpha = 0.5f),  // 0.5
        AppTheme.colors.primaryContainer.copy(alpha = 0.3f)   // 0.3
    )

    // The transition is remembered, so the animation keeps running across recompositions.
    val transition = rememberInfiniteTransition(label = "")
    // The offset runs from 0 to background + sweep over background milliseconds and then restarts.
    // With the defaults it climbs to 1500 in 1000 ms, so the gradient spans -500..0 at the start
    // and 1000..1500 at the end.
    val offset = transition.animateFloat(
        initialValue = 0f,
        targetValue = (background + sweep).toFloat(),
        animationSpec = infiniteRepeatable(
            animation = tween(background, easing = LinearEasing),
            repeatMode = RepeatMode.Restart
        ),
        label = "Shimmer loading animation"
    )

    // Градиент тянется от (offset - sweep, 0) до (offset, angleDeg)
    val gradient = Brush.linearGradient(
        colors = shimmerColors,
        start = Offset(offset.value - sweep, 0f),
        end = Offset(offset.value, angleDeg)
    )

    Box(modifier = modifier) {
        // The spacer matches the box's size, so the gradient covers whatever size the caller's
        // modifier gives the box, which has no intrinsic size of its own.
        Spacer(modifier = Modifier.matchParentSize().background(gradient))
    }
}
