/*
 * An abstract palette supplies two colors that are read during composition; DefaultColors takes
 * both from appColors(), so callers can pass either their own scheme or this default.
 */
package uz.myid.android.sdk

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

public abstract class ColorScheme {

    @Composable
    public abstract fun primaryColor(): Color

    @Composable
    public abstract fun secondaryColor(): Color

    public data object DefaultColors : ColorScheme() {

        @Composable
        override fun primaryColor(): Color {
            return appColors().primary
        }

        @Composable
        override fun secondaryColor(): Color {
            return appColors().secondary
        }

        /**
         * Returns a fixed short label in place of the data object's generated name.
         */
        override fun toString(): String {
            return "Default"
        }
    }
}
