/*
 * Supplies the Compose ripple colour and alpha from the RippleTheme defaults, feeding both from
 * RippleContentColor with lightTheme fixed to true.
 */
package uz.myid.android.sdk

import androidx.compose.material.ripple.RippleAlpha
import androidx.compose.material.ripple.RippleTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

internal object ContrastAwareColors : RippleTheme {

    /**
     * The ripple colour depends only on RippleContentColor, not on the theme actually in use.
     */
    @Composable
    override fun defaultColor(): Color =
        RippleTheme.defaultRippleColor(RippleContentColor, lightTheme = true)

    // High-contrast alpha for light content colors, low-contrast otherwise
    @Composable
    override fun rippleAlpha(): RippleAlpha =
        RippleTheme.defaultRippleAlpha(RippleContentColor, lightTheme = true)
}
