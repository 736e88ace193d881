/*
 * Defines a closed set of five size options. Each option pairs an IconSize shape with a height and
 * width read from the theme settings during composition. A sealed interface lets a when over
 * SizeSpec cover every option without an else branch.
 */
package uz.myid.android.sdk

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.Dp

sealed interface SizeSpec {
    /**
     * The icon shape is fixed per option and needs no composition to read.
     */
    val shape: IconSize

    /**
     * Height and width are composable because they read AppTheme.getSettingsHolder(), so they are
     * called only from composable code.
     */
    @Composable
    fun getHeight(): Dp

    @Composable
    fun getWidth(): Dp

    /**
     * Reads both dimensions from the settings holder's xxLarge values.
     */
    data object XXLarge : SizeSpec {
        override val shape: IconSize = IconSize.XXLarge

        @Composable
        override fun getHeight(): Dp {
            return AppTheme.getSettingsHolder().xxLargeHeight
        }

        @Composable
        override fun getWidth(): Dp {
            return AppTheme.getSettingsHolder().xxLargeWidth
        }
    }

    data object XLarge : SizeSpec {
        override val shape: IconSize = IconSize.XLarge

        @Composable
        override fun getHeight(): Dp {
            return AppTheme.getSettingsHolder().xLargeHeight
        }

        @Composable
        override fun getWidth(): Dp {
            return AppTheme.getSettingsHolder().largeWidth
        }
    }

    data object Large : SizeSpec {
        override val shape: IconSize = IconSize.Large

        @Composable
        override fun getHeight(): Dp {
            return AppTheme.getSettingsHolder().largeHeight
        }

        @Composable
        override fun getWidth(): Dp {
            return AppTheme.getSettingsHolder().largeWidth
        }
    }

    data object Medium : SizeSpec {
        override val shape: IconSize = IconSize.Medium

        @Composable
        override fun getHeight(): Dp {
            return AppTheme.getSettingsHolder().mediumHeight
        }

        @Composable
        override fun getWidth(): Dp {
            return AppTheme.getSettingsHolder().mediumWidth
        }
    }

    data object Small : SizeSpec {
        override val shape: IconSize = IconSize.Medium

        @Composable
        override fun getHeight(): Dp {
            return AppTheme.getSettingsHolder().mediumHeight
        }

        @Composable
        override fun getWidth(): Dp {
            return AppTheme.getSettingsHolder().mediumWidth
        }
    }
}
