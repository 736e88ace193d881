/*
 * Maps a response amount to an argument amount; a null input gives zero UZS.
 */
package uz.myid.android.sdk

import gallenex.legacy.feature.tinkoff.api.models.Arguments
import gallenex.legacy.feature.tinkoff.impl.model.response.Responses
import uz.gallenex.legacy.core.Currency

object AmountMapper {

    @JvmStatic
    fun convertAmount(amount: Responses.Amount?): Arguments.Amount {
        amount ?: return Arguments.Amount(
            value = 0.0,
            currency = Currency.UZS
        )
        val currency = Currency.values().firstOrNull {
            it.name == amount.currency
        }
        // Divides by 100, so 12345 becomes 123.45; an unmatched currency name becomes
        // Currency.NULL and a null value counts as 0.
        return Arguments.Amount(
            value = (amount.value ?: 0.0) / 100.0,
            currency = currency ?: Currency.NULL
        )
    }
}
