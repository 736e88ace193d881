package uz.myid.android.sdk

/** This amount in sums with the currency, as the receipts show it ([AmountFormatter.formatAmountUzs]). */
fun Double.formatAmountUzs(): android.text.SpannableString = AmountFormatter.formatAmountUzs(this)
