/*
 * Exposes the outline width and the outline color resolved in composition from ThemeDefaults2.
 */
package uz.myid.android.sdk

import androidx.compose.runtime.Composable

object ThemeColors {
    val defaultSize = ThemeDefaults2.outlineWidth

    @Composable
    fun resolveColor(): Long = ColorResolver.resolve(ThemeDefaults2.outlineColor)
}
