/*
 * Groups request payload classes; Amount here mirrors Arguments.Amount but is a separate type.
 */
package uz.gallenex.moneysend.expect.model

import currency.Currency

class Requests {
    data class Amount(
        val value: Double,
        val currency: Currency
    )

    data class CardOwner(
        val cardNumber: String
    )

    data class OTP(
        val amount: Amount
    )
}
