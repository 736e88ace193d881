package uz.gallenex.retail.ui.main.fragments.p2p.model

import uz.myid.android.sdk.Jm4

/**
 * currency defaults to 860 but may still be set to null; commissionFree defaults to null.
 */
data class P2PFrom(
    @Jm4("params") val params: P2PParam,
    @Jm4("type") val type: String,
    @Jm4("currency") val currency: Int? = 860,
    @Jm4("commissionFree") val commissionFree: Boolean? = null
)
