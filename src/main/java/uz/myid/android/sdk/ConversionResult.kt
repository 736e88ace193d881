package uz.myid.android.sdk

import uz.gallenex.legacy.card.api.base.Amount

/**
 * One conversion figure: the converted amount, whether the sender's balance covers it, and the
 * rate used, in hundredths.
 */
class ConversionResult(
    val amount: Amount,
    val isEnoughAmount: Boolean,
    val rate: Long,
)
