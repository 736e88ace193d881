/*
 * Holds immutable data classes nested under Arguments that carry transfer values such as OTP
 * details, recipient, commission and cheque id.
 */
package uz.gallenex.legacy.moneysend.expect.model

import uz.gallenex.legacy.core.Currency

class Arguments {
    /**
     * The internal constructors let only code in this module build these objects, while other
     * modules can still read them.
     */
    data class OTP internal constructor(
        val phoneMask: String,
        val expiredTime: Int
    )

    data class CardOwner internal constructor(
        val name: String
    )

    data class AvailableCountry internal constructor(
        val id: Long,
        val name: String,
        val flag: String?,
        val code: String?,
        val allowed: Boolean
    )

    data class Amount internal constructor(
        val value: Double,
        val currency: Currency
    )

    data class Recipient internal constructor(
        val id: Long,
        val name: String,
        val cardMasked: String
    )

    /**
     * Pairs the numeric value with a CommissionType; fromAmount is a whole Long, but value is a
     * Double.
     */
    data class Commission internal constructor(
        val id: Long,
        val fromAmount: Long,
        val type: CommissionType,
        val value: Double
    )

    /**
     * Uses Arguments.Amount, a type separate from Requests.Amount even though both hold a value
     * and a Currency.
     */
    data class Confirmation internal constructor(
        val amount: Amount
    )

    data class Cheque internal constructor(
        val id: Long
    )
}
