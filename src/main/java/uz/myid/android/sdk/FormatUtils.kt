package uz.myid.android.sdk

import java.math.RoundingMode
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale
import uz.gallenex.legacy.core.Currency

/** Number text of the payment check: parsing providers' numbers and showing amounts. */
object FormatUtils {

    /** A decimal comma becomes a point, so "1250,50" parses as 1250.50. */
    fun normalizeNumber(value: String): String = value.trim().replace(',', '.')

    /**
     * [value] grouped by thousands with at most [maxFractionDigits] decimals, then the currency:
     * 1234567.5 in UZS is "1 234 567.5 UZS".
     */
    fun formatAmount(value: Double, currency: Currency, maxFractionDigits: Int): String {
        val symbols = DecimalFormatSymbols(Locale.US).apply {
            groupingSeparator = ' '
            decimalSeparator = '.'
        }
        val format = DecimalFormat("#,##0", symbols).apply {
            maximumFractionDigits = maxFractionDigits
            roundingMode = RoundingMode.HALF_UP
        }
        return "${format.format(value.toBigDecimal())} $currency".trimEnd()
    }
}

/** An amount in major units with its currency, as the check's receipt lines show it. */
fun MoneyFormatter.format(amount: Double, currency: Currency): String =
    FormatUtils.formatAmount(amount, currency, 2)
