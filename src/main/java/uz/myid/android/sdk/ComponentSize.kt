/*
 * Defines two fixed size sets for a component, each giving its container, icon, content and
 * padding sizes in dp as constants and through the abstract getters, so callers can read sizes
 * from any ComponentSize value without checking which case it is.
 */
package uz.myid.android.sdk

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Shape

sealed class ComponentSize {
    val defaultSize: Float = 24f
    val defaultGap: Float = 4f

    abstract fun iconSize(): Float
    abstract fun contentSize(): Float
    abstract fun paddingSize(): Float
    abstract fun containerSize(): Float

    data object ExtraSmall : ComponentSize() {
        const val containerSizeDp = 48f
        const val iconSizeDp = 32f
        const val contentSizeDp = 20f
        const val paddingSizeDp = 12f

        override fun iconSize() = iconSizeDp
        override fun contentSize() = contentSizeDp
        override fun paddingSize() = paddingSizeDp
        override fun containerSize() = containerSizeDp
    }

    data object Small : ComponentSize() {
        const val containerSizeDp = 64f
        const val iconSizeDp = 40f
        const val contentSizeDp = 24f
        const val paddingSizeDp = 16f

        override fun iconSize() = iconSizeDp
        override fun contentSize() = contentSizeDp
        override fun paddingSize() = paddingSizeDp
        override fun containerSize() = containerSizeDp
    }

    companion object {
        @JvmStatic
        @Composable
        fun shape(): Shape = appShapes().small
    }
}
