package uz.myid.android.sdk

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * Fixed button sizes: Small is 64dp and Medium is 72dp.
 */
sealed class ButtonSize {

    abstract fun size(): Dp

    /** The design kit's button sizes, as the sheets name them. */
    enum class Kind { Large }

    data object Small: ButtonSize() {
        private val sizeDp : Dp = 64.dp

        override fun size(): Dp = sizeDp
    }
    data object Medium: ButtonSize() {
        private val sizeDp : Dp = 72.dp

        override fun size(): Dp = sizeDp
    }
}
