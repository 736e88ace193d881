/*
 * Groups plain data classes used as values in the money-send flow; the outer class holds no state
 * and only namespaces them.
 */
package uz.gallenex.moneysend.expect.model

import currency.Currency

class Arguments {
    data class Amount(
        val value: Double,
        val currency: Currency
    )

    data class Recipient(
        val id: Long,
        val name: String,
        val cardMasked: String
    )

    /**
     * Both flag and code are nullable, so any consumer must handle their absence.
     */
    data class AvailableCountry(
        val id: Long,
        val name: String,
        val flag: String?,
        val code: String?,
        val allowed: Boolean
    )

    /**
     * Reuses Amount, so the confirmed value and its currency travel together.
     */
    data class Confirmation(
        val amount: Amount
    )

    data class OTP(
        val phoneMask: String,
        val expiredTime: Int
    )

    data class Commission(
        val id: Long,
        val fromAmount: Long,
        val type: CommissionType,
        val value: Double
    )

    data class CardOwner(
        val name: String
    )

    data class Cheque(
        val id: Long
    )
}
