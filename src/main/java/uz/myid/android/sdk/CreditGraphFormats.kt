package uz.myid.android.sdk

import android.text.SpannableString

/** A schedule row's amount in minor units (CreditGraphAdapter), as [AmountFormatter.formatAmount] shows it. */
fun formatAmount(amount: Long): SpannableString = AmountFormatter.formatAmount(amount)

/** A schedule row's date, "yyyy-M-d ..." as "dd.MM.yyyy" (CreditGraphAdapter). */
fun formatDate(date: String): String = date.formatDateWithPadding()
