package uz.myid.android.sdk

import android.text.SpannableString
import android.text.style.RelativeSizeSpan
import java.text.DecimalFormat
import java.text.NumberFormat
import java.util.Locale

/** 1234.5 with "UZS" gives "1 234.50 UZS"; the fraction and the currency are drawn at 0.6 size. */
fun formatAmount(amount: Double, currency: String): SpannableString {
    val decimalFormat = NumberFormat.getNumberInstance(Locale.US) as DecimalFormat
    decimalFormat.applyPattern("#,###.00")
    val formatted = decimalFormat.format(amount).replace(",", " ")
    val text = (if (formatted.startsWith(".")) "0$formatted" else formatted) + " " + currency
    val dotIndex = text.indexOf('.')
    return SpannableString(text).apply {
        if (dotIndex > 0) setSpan(RelativeSizeSpan(0.6f), dotIndex, text.length, 0)
    }
}

/** An amount in minor units (tiyin) as sums: 150000 gives "1 500.00 UZS". */
fun Long.toAmountText(): SpannableString = formatAmount(this / 100.0, "UZS")

fun amountText(amount: Long): SpannableString = amount.toAmountText()
