/*
 * Sealed source of theme colours given as Long values; each getter is composable and so can only
 * be called during composition, and Default reads all three colours from the object that current()
 * returns.
 */
package uz.myid.android.sdk

import androidx.compose.runtime.Composable

sealed class ThemeColors2 {

    data object Default: ThemeColors2() {

        @Composable
        override fun getBackgroundColor(): Long {
            return current().backgroundColor()
        }

        @Composable
        override fun getContentColor(): Long {
            return current().contentColor()
        }

        @Composable
        override fun getDisabledColor(): Long {
            return current().disabledColor()
        }
    }

    @Composable
    abstract fun getBackgroundColor(): Long
    @Composable
    abstract fun getContentColor(): Long
    @Composable
    abstract fun getDisabledColor(): Long
}
