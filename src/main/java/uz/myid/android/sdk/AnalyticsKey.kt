/*
 * Enumerates fixed analytics parameter names; each constant carries its literal string in key, so
 * callers send that string rather than the constant's own name.
 */
package uz.myid.android.sdk

enum class AnalyticsKey(val key: String) {
    KEY_REGISTRATION_METHOD("af_registration_method"),
    KEY_REVENUE("af_revenue"),
    KEY_CURRENCY("af_currency"),
    KEY_P2P_COMMISSION("p2p_comission"),
    KEY_TRANSACTION_COMMISSION("transaction_comission"),
    KEY_PAYMENT_TYPE("payment_type"),
    KEY_MONEYSEND_AMOUNT("moneysend_amount"),
    KEY_DEBET_CARD_TYPE("debet_card_type"),
    KEY_EXCHANGE_AMOUNT("exchange_amount"),
    KEY_DEPOSIT_AMOUNT("deposit_amount"),
    KEY_DEPOSIT_TYPE("deposit_type")
}
