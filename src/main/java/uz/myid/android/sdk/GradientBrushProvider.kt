package uz.myid.android.sdk

import androidx.compose.runtime.Composable
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.TileMode
import uz.anormobile.retail.R

class GradientBrushProvider(
    val colors: List<String>,
) : InstallmentBrush {
    @Composable
    override fun brush(): LinearGradientBrush {
        // Gradient brushes need at least two colours, so the empty and single-colour cases are
        // widened to two.
        val gradientColors = when {
            colors.isEmpty() -> listOf(
                resolveColor(R.color.silver700), // Default start color
                resolveColor(R.color.silver500) // Default end color
            )

            colors.size == 1 -> listOf(
                Color(android.graphics.Color.parseColor(colors[0])), // Duplicate the single color
                Color(android.graphics.Color.parseColor(colors[0]))
            )

            else -> colors.map { Color(android.graphics.Color.parseColor(it)) } // Use full color list
        }

        // Offset.Infinite runs the gradient diagonally across the whole drawn area, and Clamp
        // extends the end colours beyond it.
        return LinearGradientBrush(
            gradientColors,
            Offset.Zero,
            Offset.Infinite,
            TileMode.Clamp
        )
    }
}
