package uz.myid.android.sdk

import android.text.SpannableString

/*
 * What the commission-free transfers note (CommissionInfoDialog) calls that no file holds, under
 * the names it calls.
 */

/** The text in the app's language: Uzbek, Russian or English. */
fun localize(uzLatin: String, ruCyrillic: String, enRight: String): String =
    AmountFormatter.localize(uzLatin, ruCyrillic, enRight)

/** An amount in sums with the currency. */
fun formatAmountUzs(amount: Double): SpannableString = amount.formatAmountUzs()
