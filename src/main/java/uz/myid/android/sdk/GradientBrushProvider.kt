/*
 * Builds a Compose linear gradient from colour strings parsed by
 * android.graphics.Color.parseColor, running from the origin to an infinite offset with clamped
 * edges. An empty list falls back to two silver colour resources and a single colour is doubled,
 * because a linear gradient needs at least two colours. colorResource makes brush callable only
 * during composition.
 */
package uz.myid.android.sdk

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.TileMode
import androidx.compose.ui.res.colorResource
import uz.anormobile.retail.R

class GradientBrushProvider(
    val colors: List<String>,
) : InstallmentBrush {
    @Composable
    override fun brush(): Brush {
        val gradientColors = when {
            colors.isEmpty() -> listOf(
                colorResource(R.color.silver700), // Default start color
                colorResource(R.color.silver500) // Default end color
            )

            // parseColor throws IllegalArgumentException for an unrecognised colour string.
            colors.size == 1 -> listOf(
                Color(android.graphics.Color.parseColor(colors[0])), // Duplicate the single color
                Color(android.graphics.Color.parseColor(colors[0]))
            )

            else -> colors.map { Color(android.graphics.Color.parseColor(it)) } // Use full color list
        }

        return Brush.linearGradient(
            gradientColors,
            Offset.Zero,
            Offset.Infinite,
            TileMode.Clamp
        )
    }
}
