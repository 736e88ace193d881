/*
 * States for ticket details: Idle and Loading are singletons, and only LoadedState carries data,
 * in the form of a TicketDetails.
 */
package uz.myid.android.sdk

import uz.gallenex.feature.amirsoy.ticket.details.data.model.TicketDetails

sealed interface TicketState {
    object IdleState : TicketState
    object LoadingState2 : TicketState
    class LoadedState(val ticketDetails: TicketDetails) : TicketState
}
