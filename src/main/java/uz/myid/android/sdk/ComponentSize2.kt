package uz.myid.android.sdk

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Shape

/**
 * Sealed set of component sizes. Each size fixes a size, a spacing and a shape taken from the
 * current Material theme. getShape must be composable because it reads MaterialTheme.shapes.
 */
sealed class ComponentSize2 {

    abstract val size: Float
    abstract val spacing: Float

    @Composable
    abstract fun getShape(): Shape

    data object Small : ComponentSize2() {
        override val size: Float
            get() = 32f
        override val spacing: Float
            get() = 8f

        @Composable
        override fun getShape(): Shape {
            return MaterialTheme.shapes.small
        }
    }

    data object Medium : ComponentSize2() {
        override val size: Float
            get() = 40f
        /**
         * Medium uses no spacing, where Small uses 8.
         */
        override val spacing: Float
            get() = 0f

        @Composable
        override fun getShape(): Shape {
            return MaterialTheme.shapes.medium
        }

    }

}
