package uz.gallenex.retail.ui.main.fragments.finance.model

import uz.myid.android.sdk.Jm4

/**
 * Property names keep the exact capitalised JSON keys. Rate stays a String, so parse it before
 * doing arithmetic.
 */
data class CBCurrency(
    @Jm4("id")
    val id: Long,
    @Jm4("Code")
    val Code: String,
    @Jm4("Ccy")
    val Ccy: String,
    @Jm4("CcyNm_RU")
    val CcyNm_RU: String,
    @Jm4("Rate")
    val Rate: String,
    @Jm4("Diff")
    val Diff: String?,
    @Jm4("Date")
    val Date: String?
)
