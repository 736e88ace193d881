/*
 * Declares a handler that says whether it accepts an event and processes events.
 */
package uz.myid.android.sdk

interface EventHandler {
    fun canHandle(data: HandlerEvent): Boolean
    fun onEvent(data: HandlerEvent)
}
