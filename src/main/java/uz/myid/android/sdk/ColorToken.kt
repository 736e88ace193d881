package uz.myid.android.sdk

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable

/**
 * A colour of the theme's scheme, named by its role (ThemeDefaults2's outline colour).
 */
enum class ColorToken {
    OutlineVariant,
}

/** The token's colour in the current Material theme, packed as Compose's `Color.value` (ThemeColors). */
@Composable
fun ColorResolver.resolve(token: ColorToken): Long = when (token) {
    ColorToken.OutlineVariant -> MaterialTheme.colorScheme.outlineVariant
}.value.toLong()
