package uz.gallenex.retail.ui.main.fragments.home.model

import uz.myid.android.sdk.Jm4

/**
 * All four fields are kept as strings exactly as received, so any date or amount parsing happens
 * wherever they are used.
 */
data class CreditGraphItem(
    @Jm4("paymentDate")
    val paymentDate: String,
    @Jm4("mainDebt")
    val mainDebt: String,
    @Jm4("percent")
    val percent: String,
    @Jm4("all")
    val all: String
)
