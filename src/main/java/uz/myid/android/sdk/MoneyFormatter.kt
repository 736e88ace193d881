package uz.myid.android.sdk

import android.text.SpannableString
import android.text.style.RelativeSizeSpan
import java.math.RoundingMode
import java.text.DecimalFormat
import java.text.NumberFormat
import java.util.Locale
import uz.gallenex.legacy.card.api.base.Amount

/**
 * Shared formatter for whole units. A pattern with no fraction digits plus DOWN rounding never
 * rounds a value up.
 */
val formatter: DecimalFormat =
    (NumberFormat.getNumberInstance(Locale.US) as DecimalFormat).apply {
        applyPattern("#,###")

        // The symbols getter hands back a copy, so the edited symbols must be assigned back to
        // take effect.
        decimalFormatSymbols = decimalFormatSymbols.apply {
            // Groups are split by U+2008 (punctuation space) instead of a comma.
            groupingSeparator = '\u2008'
            decimalSeparator = '.'
        }

        roundingMode = RoundingMode.DOWN
    }

/**
 * For example, units 1234567 and cents 5 give "1 234 567.05 " followed by the currency name.
 */
fun Amount.formatAmount(): SpannableString {
    // units is 0 for amounts between -1 and 0, so their minus sign is added here.
    val whole = (if (value < 0 && units == 0L) "-" else "") + formatter.format(units)
    // %02d pads cents to two digits, so 5 shows as 05.
    val result = "%s.%02d %s".format(
        whole,
        cents,
        currency.name
    )

    return SpannableString(result).apply {
        val wholeLength = whole.length
        val decimalLength = result.length

        // The whole part keeps full size. The cents and currency are drawn at 60% size.
        setSpan(RelativeSizeSpan(1f), 0, wholeLength, 0)
        setSpan(RelativeSizeSpan(0.6f), wholeLength, decimalLength, 0)
    }
}

/** The formatter's calls by name: MoneyFormatter.formatAmount(amount). */
object MoneyFormatter {
    fun formatAmount(amount: Amount): SpannableString = amount.formatAmount()

    /** A whole amount with its thousands apart, as the international providers' sheets show limits. */
    fun format(amount: Long): String = AmountFormatter.formatWholeAmount(amount * 100.0)

    fun formatAmount(amount: Long): String = format(amount)
}
