/*
 * A listener that extends BaseEventListener and receives Event15 values through one onEvent
 * callback.
 */
package uz.myid.android.sdk

interface EventListener2 : BaseEventListener {
    fun onEvent(event: Event15)
}
