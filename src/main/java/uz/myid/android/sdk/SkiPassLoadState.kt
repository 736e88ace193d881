/*
 * A closed set of load states for walking tickets, ski-pass cards and vouchers. Tickets and cards
 * each have loading, empty, failed and success states, while vouchers have only success and empty.
 * Tickets also have a no-valid-tickets state. The success states carry SavedPaymentListItem lists
 * and, being plain classes, compare by identity.
 */
package uz.myid.android.sdk

sealed interface SkiPassLoadState {
    data object LoadWalkingTicketRequestLoading : SkiPassLoadState
    data object LoadWalkingTicketRequestEmpty : SkiPassLoadState
    data object LoadWalkingTicketRequestFailed : SkiPassLoadState
    class LoadWalkingTicketRequestSuccess(
        val tickets: List<SavedPaymentListItem>,
    ) : SkiPassLoadState

    data object LoadWalkingTicketRequestNoValidTickets : SkiPassLoadState

    data object LoadSkiPassCardsRequestLoading : SkiPassLoadState

    data object SkiPassFeatureToggleDisabled : SkiPassLoadState

    class LoadSkiPassCardsRequestSuccess(
        val cards: List<SavedPaymentListItem>,
    ) : SkiPassLoadState

    data object LoadSkiPassCardsRequestFailed : SkiPassLoadState
    data object LoadSkiPassCardsRequestEmpty : SkiPassLoadState
    class LoadSkiPassVouchersSuccess(
        val vouchers: List<SavedPaymentListItem>,
    ) : SkiPassLoadState
    data object LoadSkiPassVouchersEmpty : SkiPassLoadState
}
