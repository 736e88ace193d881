/*
 * Currency enum carrying a numeric code, resolved from either a code or a name through one shared
 * lookup table.
 */
package uz.gallenex.legacy.card.api.base

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
enum class Currency(val code: Int) : Parcelable {

    UZS(860),
    USD(840),
    RUB(643),
    EUR(978),
    GBP(826),
    JPY(392),
    CHF(756),

    UNKNOWN(-1);

    companion object {

        fun fromCode(code: Int) = fromValue(code.toString())

        fun fromValue(value: String): Currency = LOOKUP.getOrDefault(value.uppercase(), UNKNOWN)

        /**
         * Keys are each currency's code as a decimal string and its uppercase name, plus "000" for
         * UZS; fromValue uppercases its input, so "usd" and "840" both give USD, and anything else
         * gives UNKNOWN.
         */
        private val LOOKUP = mapOf(
            "000" to UZS,
            *Currency.values()
                .flatMap { currency ->
                    listOf(
                        currency.code.toString() to currency,
                        currency.name.uppercase() to currency
                    )
                }
                .toTypedArray()
        )
    }
}
