package uz.myid.android.sdk

/**
 * The names of the exchange, wallet and installment analytics events that the screens send; the
 * name is the constant's own name in lower case.
 */
enum class EventType {
    CARDS_NEXT_EXCHANGE,
    TRANSFERS_NEXT_EXCHANGE,
    EXCHANGE_STATUS_VIEW,
    EXCHANGE_NEXT_STATUS,
    EXCHANGE_POPUP_NEXT_STATUS,
    OPEN_WALLET_MARK_CURRENCY,
    INSTALLMENT_EVENT;

    val value: String get() = name.lowercase()
}
