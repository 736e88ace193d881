/*
 * Effects sent by receive: Idle on success, LaunchFailure with the error text.
 */
package uz.gallenex.retail.ui.main.fragments.payments.contact.screen1

sealed interface ContactReceiverEvent {
    object Idle : ContactReceiverEvent

    data class LaunchFailure(val message: String) : ContactReceiverEvent
}
