/*
 * Immutable screen state for microloan auto-payment: the loading flag, the shown data, the chosen
 * card, the payment option and the calendar day.
 */
package uz.myid.android.sdk

internal data class MicroloanAutoPaymentState(
    val isLoading: Boolean = false,
    val autoPayData: UiItem = UiItem.Unsupported,
    val selectedCardModel: CardModel? = null,
    val autoPaymentCardsButton: UiItem.Button? = null,
    val selectedPaymentType: UiItem.OptionData? = null,
    val selectedCalendarDay: String? = null
)
