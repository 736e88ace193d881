/*
 * Immutable state for a ticket details screen: the details (null until set), the journal number,
 * the request phase and a back-navigation flag.
 */
package uz.myid.android.sdk

import uz.gallenex.feature.amirsoy.ticket.details.data.model.TicketDetails

data class AmirsoyTicketDetailsState(
    val backToAmirsoyMain: Boolean,
    val ticketDetails: TicketDetails?,
    val ticketDetailsRequestState: TicketDetailsRequestState,
    val ticketJournalNumber: String,
) {

    /**
     * Three request phases, none of which carries data.
     */
    sealed interface TicketDetailsRequestState {
        object Loading : TicketDetailsRequestState
        object Error : TicketDetailsRequestState
        object Success : TicketDetailsRequestState
    }
}
