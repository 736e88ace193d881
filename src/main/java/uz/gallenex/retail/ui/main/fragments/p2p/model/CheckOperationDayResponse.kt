package uz.gallenex.retail.ui.main.fragments.p2p.model

import uz.myid.android.sdk.Jm4

/**
 * open is nullable and defaults to null, so an absent value stays distinct from false.
 */
data class CheckOperationDayResponse(
    @Jm4("open") val open: Boolean? = null
)
