package uz.gallenex.retail.ui.main.fragments.p2p.model

import uz.myid.android.sdk.Jm4

/**
 * Only mfo has a default, "01183"; pan, account and name must each be passed, even if null.
 */
data class CalcAccParams (
    @Jm4("pan")
    val pan: String?,
    @Jm4("account")
    val account: String?,
    @Jm4("mfo")
    val mfo: String? = "01183",
    @Jm4("name")
    val name: String?
)
