/*
 * Lists the quick-action kinds, each tied to a fixed integer id.
 */
package uz.gallenex.feature.main.database.data.model

enum class QuickActionId(val id: Int) {
    ANOR_CHECK(1),
    BANK_DETAILS_PAYMENT(2),
    CARD_TRANSFER(3),
    CROSS_CURRENCY_CONVERSION(4),
    CURRENCY_EXCHANGE(5),
    INSTALMENT_PAYMENT(6),
    LOAN_PAYMENT(7),
    PHONE_PAYMENT(8),
    REQUEST_MONEY(9),
    QR_PAYMENT(10),
    INTERNATIONAL_TRANSFER(11),
    INSTALLMENT_P2P(12),

    ALL(13),

    /**
     * UNKNOWN uses -1, outside the range 1 to 13 that the other entries use.
     */
    UNKNOWN(-1),
}
