package uz.myid.android.sdk

import java.util.Locale
import uz.gallenex.legacy.card.api.base.Amount
import uz.gallenex.legacy.core.Currency

/** The empty string, as the cashback screen names it when it strips the amount's spaces. */
val String.Companion.EMPTY: String
    get() = ""

/** An amount in whole units with its currency, grouped by spaces: 50000.0 and UZS give "50 000 UZS". */
fun formatCurrencyAmount(amount: Double, currency: Currency): String =
    "${amount.formatAmountWithSpaces()} ${currency.name}"

/** A sum in tiyin shown in whole units with [decimals] fraction digits and [currencyCode]: 5100000.0 gives "51000.00 UZS". */
fun Double.formatAsTyinCurrency(decimals: Int, currencyCode: String): String =
    String.format(Locale.US, "%.${decimals}f %s", this / 100, currencyCode)

/** A wallet's balance (minor units) as money: whole units grouped by spaces, then the currency. */
fun Amount.formatToMoney(): String =
    "${(value / 100.0).formatAmountWithSpaces()} ${currency.name}"
