package uz.gallenex.retail.ui.main.fragments.p2p.model

import uz.myid.android.sdk.Jm4

/**
 * Defaults apply only when a caller omits them: type "PAN", currency 860, and no params or ccy
 * unless set.
 */
data class CalFrom(
    @Jm4("id")
    val id: String?,
    @Jm4("type")
    val type: String = "PAN",
    @Jm4("currency")
    val currency: Int? = 860,
    @Jm4("params")
    val params: CalcAccParams? = null,
    @Jm4("ccy")
    val ccy: String? = null
)
