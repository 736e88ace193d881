package uz.myid.android.sdk

import android.text.SpannableString

/** AmountFormatter.formatAmount on the amount itself, minor units; a missing amount shows as 0. */
fun Double?.formatAmount(): SpannableString = AmountFormatter.formatAmount(this ?: 0.0)

/** AmountFormatter.formatPlainAmount on the amount itself, taken as it is. */
fun Double.formatPlainAmount(): SpannableString = AmountFormatter.formatPlainAmount(this)
