/*
 * Callback contract for a screen: key events, item list changes, six boolean flags at once, page
 * selection and screen events.
 */
package uz.myid.android.sdk

import android.view.KeyEvent

internal interface ScreenCallbacks6 {
    fun onKeyEvent(event: KeyEvent)

    fun onItemsChanged(items: ArrayList<*>)

    fun onFlagsChanged(
        flag1: Boolean, flag2: Boolean, flag3: Boolean, flag4: Boolean, flag5: Boolean, flag6: Boolean,
    )

    fun onPageSelected(position: Int)

    fun onEvent(event: ScreenEvent)
}
