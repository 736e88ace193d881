/*
 * Screen contract to set composable content, query shown or disposed state, and reset.
 */
package uz.myid.android.sdk

import androidx.compose.runtime.Composer

interface ScreenState11 {

    fun isShown(): Boolean
    fun setContent(content: (Composer, Int) -> Unit)
    fun isDisposed(): Boolean
    fun reset()

}
