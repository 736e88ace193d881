package uz.myid.android.sdk

import uz.gallenex.legacy.card.api.base.Currency

/** One entry of the conversion currency picker: the flag shown, the currency and the side it belongs to. */
data class CurrencyItem(
    val iconRes: Int,
    val currency: Currency,
    val side: ConversionSide,
)
