/*
 * Holds the colors for a context menu's background, text and icons, including the disabled text
 * and icon colors.
 */
package uz.myid.android.sdk

import androidx.compose.ui.graphics.Color

internal data class ContextMenuColors(
    val backgroundColor: Color,
    val textColor: Color,
    val iconColor: Color,
    val disabledTextColor: Color,
    val disabledIconColor: Color
)
