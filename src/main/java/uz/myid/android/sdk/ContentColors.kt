package uz.myid.android.sdk

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

/**
 * Colour set for content drawn on a container, read inside composition.
 */
public interface ContentColors {
    @Composable
    public fun contentColor(): Color

    @Composable
    public fun disabledContentColor(): Color

    @Composable
    public fun containerColor(): Color

    public data object Default : ContentColors {
        @Composable
        override fun contentColor(): Color = appColors.content

        @Composable
        override fun disabledContentColor(): Color = appColors.contentMuted.copy(alpha = 0.5f)

        @Composable
        override fun containerColor(): Color = appColors.container
    }

    public data object Error : ContentColors {
        @Composable
        override fun contentColor(): Color = appColors.error

        @Composable
        override fun disabledContentColor(): Color = appColors.errorMuted.copy(alpha = 0.5f)

        @Composable
        override fun containerColor(): Color = appColors.container
    }
}
