package uz.myid.android.sdk

/** The currency exchange screens' event names: each is sent as its constant's name in lower case. */
enum class ExchangeField {
    EXCHANGE_VIEW,
    OPEN_WALLET_POPUP_MAIN,
    EXCHANGE_BOTTOM_SHEET_CARDS_FROM,
    EXCHANGE_BOTTOM_SHEET_CARDS_TO,
    EXCHANGE_STATUS_NEXT_MAIN,
    OPEN_WALLET_VIEW,
    OPEN_WALLET_NEXT_MAIN,
    OPEN_WALLET_POPUP_ACCEPT;

    val value: String get() = name.lowercase()
}
