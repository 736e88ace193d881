/*
 * Defines a closed set of color schemes, each giving a container color and a content color. Both
 * colors are read from LocalMainColors, so they resolve against the current theme and can only be
 * called from composable code.
 */
package uz.myid.android.sdk

import androidx.compose.runtime.Composable

sealed interface ThemeColor {

    @Composable
    fun getContainerColor(): Long

    @Composable
    fun getContentColor(): Long

    /**
     * Default pairs the surface container with the primary text color.
     */
    data object Default : ThemeColor {

        @Composable
        override fun getContainerColor(): Long =
            LocalMainColors.current.surface

        @Composable
        override fun getContentColor(): Long =
            LocalMainColors.current.textPrimary
    }

    /**
     * White returns white for both container and content, so content drawn on its own container
     * will not stand out.
     */
    data object White : ThemeColor {

        @Composable
        override fun getContainerColor(): Long =
            LocalMainColors.current.white

        @Composable
        override fun getContentColor(): Long =
            LocalMainColors.current.white
    }

    /**
     * Green keeps Default's surface container and changes only the content color.
     */
    data object Green : ThemeColor {

        @Composable
        override fun getContainerColor(): Long =
            LocalMainColors.current.surface

        @Composable
        override fun getContentColor(): Long =
            LocalMainColors.current.green
    }

    /**
     * Error, like White, uses one color, error, for both container and content.
     */
    data object Error : ThemeColor {

        @Composable
        override fun getContainerColor(): Long =
            LocalMainColors.current.error

        @Composable
        override fun getContentColor(): Long =
            LocalMainColors.current.error
    }
}
