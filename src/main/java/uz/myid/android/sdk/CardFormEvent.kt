/*
 * Models updates to a card entry form as a closed set of event types, each carrying one new value:
 * card number, expiry, type, button state, error text or loading flag.
 */
package uz.myid.android.sdk

sealed interface CardFormEvent {
    data class OnUpdateCardNumber(val cardNumber: String) : CardFormEvent
    data class OnUpdateCardExpire(val cardExpire: String) : CardFormEvent
    data class OnUpdateCardType(val cardType: String) : CardFormEvent
    data class OnUpdateAddButtonEnabled(val isEnabled: Boolean) : CardFormEvent
    data class OnUpdateCardNumberError(val error: String) : CardFormEvent
    data class OnUpdateCardExpireError(val error: String) : CardFormEvent
    data class OnUpdateLoading(val isLoading: Boolean) : CardFormEvent
}
