/*
 * A closed set of events for a card flow: some carry input text, flags, a failure cause, a chosen
 * card or card lists, and the rest are singletons. Because the interface is sealed, a `when` over
 * it can cover every case without an else branch.
 */
package uz.myid.android.sdk

sealed interface CardFlowEvent {
    /**
     * A plain class, not a data class or object, so two NoOp instances are never equal to each
     * other; the same identity-only equality holds for every payload class here.
     */
    class NoOp : CardFlowEvent
    class VerifiedCardNumber(val verifiedCardNumber: String): CardFlowEvent
    data object CardExpirationValid : CardFlowEvent
    class StateUpdated(val state: InstallmentAddCardState.CardFlowState) : CardFlowEvent
    data object CardExpirationExpired : CardFlowEvent
    data object CardExpirationInvalid : CardFlowEvent
    class CardNumberChanged(val value: CharSequence) : CardFlowEvent
    class ExpirationChanged(val value: CharSequence) : CardFlowEvent
    class ScanEnabledChanged(val enabled: Boolean) : CardFlowEvent
    class LoadingChanged(val loading: Boolean) : CardFlowEvent
    class Failure(val cause: String) : CardFlowEvent
    class CardTypeSelected(val type: String) : CardFlowEvent

    data object ClearCardNumber : CardFlowEvent
    data object ClearCardExpiration : CardFlowEvent
    data object ClearCardNumberAndExpirationFields : CardFlowEvent
    data object ClearScanData : CardFlowEvent
    /**
     * The expiration date may be null, so a card number can be sent without one.
     */
    class CardNumberInput(val cardNumber:String,val expirationDate:String?) : CardFlowEvent
    data object OpenCardListScreen : CardFlowEvent
    data object AddAnotherCard : CardFlowEvent
    class CardSelected(val myCard: MyCardListItem) : CardFlowEvent
    class CardsListLoaded(val cardsList: List<MyCardListItem>) : CardFlowEvent

    // The installment add card processor's messages.
    data object Reset : CardFlowEvent
    class InputPresenceChanged(val present: Boolean) : CardFlowEvent
    class CardNumberUpdated(val value: CharSequence) : CardFlowEvent
    class ModeChanged(val mode: InstallmentAddCardState.Mode) : CardFlowEvent
    data object Closed : CardFlowEvent
    class CardsUpdated(val cards: List<MyCardListItem>) : CardFlowEvent
    data object ResultHandled : CardFlowEvent
}
