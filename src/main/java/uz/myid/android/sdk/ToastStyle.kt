package uz.myid.android.sdk

import androidx.compose.runtime.Composable

/**
 * A visual style with a background and a content colour.
 */
sealed class ToastStyle {
    /**
     * Background colour of this style.
     */
    @Composable
    abstract fun getBackgroundColor(): Long

    /**
     * Content colour of this style.
     */
    @Composable
    abstract fun getContentColor(): Long

    /**
     * Info colours come from the current theme, so they must be read inside composition.
     */
    data object Info : ToastStyle() {
        @Composable
        override fun getBackgroundColor(): Long = themeColors().infoBackground

        @Composable
        override fun getContentColor(): Long = themeColors().infoContent
    }

    /**
     * Alert colours likewise come from the current theme.
     */
    data object Alert : ToastStyle() {
        @Composable
        override fun getBackgroundColor(): Long = themeColors().alertBackground

        @Composable
        override fun getContentColor(): Long = themeColors().alertContent
    }
}
