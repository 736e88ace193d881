/*
 * Gives each status a set of colors read from the current app colors during composition. Both
 * statuses return the same enabled and disabled colors and differ only in the animated color.
 */
package uz.myid.android.sdk

import androidx.compose.runtime.Composable

public sealed class StatusColors {
    @Composable
    public abstract fun getEnabledColor(): Long

    @Composable
    public abstract fun getDisabledColor(): Long

    @Composable
    public open fun getAnimatedColor(): Long {
        return ColorTokens.defaultColor
    }

    public data object Default : StatusColors() {
        @Composable
        override fun getEnabledColor(): Long = appColors().primaryColor

        @Composable
        override fun getDisabledColor(): Long = appColors().secondaryColor
    }

    public data object Error : StatusColors() {
        @Composable
        override fun getEnabledColor(): Long = appColors().primaryColor

        @Composable
        override fun getAnimatedColor(): Long {
            return appColors().errorColor
        }

        @Composable
        override fun getDisabledColor(): Long = appColors().secondaryColor
    }

    public companion object {
        /** The default status, under the name that the cell mappers give it. */
        public val DefaultStyle: StatusColors get() = Default
    }
}
