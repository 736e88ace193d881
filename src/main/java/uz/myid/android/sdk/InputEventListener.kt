/*
 * Callback contract for item-list changes, key presses, L04 events, six boolean flags and a count.
 */
package uz.myid.android.sdk

import android.view.KeyEvent

@SerializationConstructor
internal interface InputEventListener {
    fun onItemsChanged(items: ArrayList<*>)
    fun onKeyEvent(keyEvent: KeyEvent)

    fun onEvent(event: L04)
    fun onFlagsChanged(first: Boolean, second: Boolean, third: Boolean, fourth: Boolean, fifth: Boolean, sixth: Boolean)
    fun onCountChanged(count: Int)

}
