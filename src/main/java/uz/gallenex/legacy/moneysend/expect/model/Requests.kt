/*
 * Holds immutable request data classes with internal constructors; OTP nests a Requests.Amount,
 * which has the same shape as Arguments.Amount.
 */
package uz.gallenex.legacy.moneysend.expect.model

import uz.gallenex.legacy.core.Currency

class Requests {
    data class OTP internal constructor(
        val amount: Amount,
    )

    data class CardOwner internal constructor(
        val cardNumber: String
    )

    data class Amount internal constructor(
        val value: Double,
        val currency: Currency
    )

}
