package uz.myid.android.sdk

/**
 * Defaults describe the state before any data arrives: not loading, no card, type or day chosen.
 */
internal data class MicroloanAutoPaymentState(
    val isLoading: Boolean = false,
    val autoPayData: UiItem = UiItem.UnsupportedItem,
    val selectedCardModel: CardModel? = null,
    val autoPaymentCardsButton: UiItem.ButtonItem? = null,
    val selectedPaymentType: UiItem.OptionItem? = null,
    val selectedCalendarDay: String? = null
)
