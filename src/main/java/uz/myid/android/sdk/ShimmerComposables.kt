/*
 * Placeholder shapes for loading states. ShimmerText and ShimmerCard each build a gray gradient
 * brush whose end point is driven by an infinite transition. ShimmerText passes the brush to
 * ShimmerBox, which draws a thumbnail and two bars, while ShimmerCard paints a single bar. Because
 * translate.value is read during composition, both recompose on every animation frame and rebuild
 * the brush. Their label argument only names the transition.
 */
package uz.myid.android.sdk

import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

@Composable
fun ShimmerText(label: String) {
    // Dense, light, dense: the lighter band sits in the middle of the gradient, between two darker
    // edges.
    val colors = listOf(
        Color.Gray.copy(alpha = 0.6f),
        Color.Gray.copy(alpha = 0.2f),
        Color.Gray.copy(alpha = 0.6f)
    )
    // The gradient end point moves back and forth along the diagonal
    val translate = rememberInfiniteTransition(label).animateFloat(
        initialValue = 0f,
        targetValue = 1000f,
        animationSpec = infiniteRepeatable(
            animation = tween(durationMillis = 1000, easing = FastOutSlowInEasing),
            repeatMode = RepeatMode.Reverse
        ),
        label = ""
    )
    // Coordinates are in each shape's own drawing area. With t at 500 the gradient runs from (0,0)
    // to (500,500); past that point, default clamping repeats the last 0.6-alpha gray. t takes
    // 1000 ms to go from 0 to 1000 and the same to return.
    val brush = Brush.linearGradient(
        colors = colors,
        start = Offset.Zero,
        end = Offset(translate.value, translate.value)
    )
    ShimmerBox(brush)
}

@Composable
fun ShimmerCard(label: String) {
    val colors = listOf(
        Color.Gray.copy(alpha = 0.6f),
        Color.Gray.copy(alpha = 0.2f),
        Color.Gray.copy(alpha = 0.6f)
    )
    // The gradient end point moves back and forth along the diagonal
    val translate = rememberInfiniteTransition(label).animateFloat(
        initialValue = 0f,
        targetValue = 1000f,
        animationSpec = infiniteRepeatable(
            animation = tween(durationMillis = 1000, easing = FastOutSlowInEasing),
            repeatMode = RepeatMode.Reverse
        ),
        label = ""
    )
    val brush = Brush.linearGradient(
        colors = colors,
        start = Offset.Zero,
        end = Offset(translate.value, translate.value)
    )
    // A single bar, 15 dp high, 80% of the available width, with 10 dp rounded corners.
    Spacer(
        Modifier.height(15.dp)
            .fillMaxWidth(0.8f)
            .clip(RoundedCornerShape(10.dp))
            .background(brush)
    )
}

@Composable
fun ShimmerBox(brush: Brush, modifier: Modifier = Modifier) {
    Row(
        modifier = Modifier.fillMaxWidth().padding(10.dp).then(modifier),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // A 64 by 48 dp thumbnail with 8 dp corners, then a 10 dp horizontal gap before the text
        // bars.
        Spacer(Modifier.size(64.dp, 48.dp).clip(RoundedCornerShape(8.dp)).background(brush))
        Spacer(Modifier.width(10.dp))
        Column(verticalArrangement = Arrangement.Center) {
            // Two 20 dp bars at 70% and 90% width mimic a title and a subtitle line.
            Spacer(
                Modifier.height(20.dp)
                    .clip(RoundedCornerShape(10.dp))
                    .fillMaxWidth(0.7f)
                    .background(brush)
            )
            // An empty Spacer padded by 5 dp on every side is 10 dp tall, which gives a 10 dp gap
            // between the bars.
            Spacer(Modifier.padding(5.dp))
            Spacer(
                Modifier.height(20.dp)
                    .clip(RoundedCornerShape(10.dp))
                    .fillMaxWidth(0.9f)
                    .background(brush)
            )
        }
    }
}
