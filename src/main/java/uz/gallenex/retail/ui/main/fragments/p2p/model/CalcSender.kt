package uz.gallenex.retail.ui.main.fragments.p2p.model

import uz.myid.android.sdk.Jm4

/**
 * All three fields are non-null, so each must be supplied when constructing it.
 */
data class CalcSender (
    @Jm4("commissionAmount")
    val commissionAmount: Double,
    @Jm4("commission")
    val commission: Double,
    @Jm4("currency")
    val currency: Int


)
