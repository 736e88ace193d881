package uz.myid.android.sdk

/**
 * Declares a single callback that receives an event as an IntValueHolder.
 */
interface EventListener4 {
    fun onEvent(event: IntValueHolder)
}
