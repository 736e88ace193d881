/*
 * Holds a static composition local whose default factory returns null, so reading it with no
 * provider gives null.
 */
package uz.myid.android.sdk

import androidx.compose.runtime.staticCompositionLocalOf

class LazyHolder {
    companion object {
        @JvmField
        val lazyNull = staticCompositionLocalOf(NullProvider)
    }

    object NullProvider : () -> Nothing? {
        override fun invoke(): Nothing? = null
    }
}
