package uz.myid.android.sdk

import java.math.RoundingMode
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale

/** A rate with [fractDigits] decimals and thousands split by spaces, e.g. 12 650.50. */
fun Double.formatRate(fractDigits: Int): String = rateFormat(fractDigits.coerceAtLeast(0)).format(this)

fun Float.formatRate(fractDigits: Int): String = toDouble().formatRate(fractDigits)

/** The short form of [formatRate] for the collapsed list: at most two decimals. */
fun Float.formatRateCompact(fractDigits: Int): String = toDouble().formatRate(fractDigits.coerceIn(0, 2))

private fun rateFormat(fractDigits: Int): DecimalFormat =
    DecimalFormat("#,##0" + if (fractDigits > 0) "." + "0".repeat(fractDigits) else "", DecimalFormatSymbols(Locale.US).apply {
        groupingSeparator = ' '
        decimalSeparator = '.'
    }).apply { roundingMode = RoundingMode.HALF_UP }
