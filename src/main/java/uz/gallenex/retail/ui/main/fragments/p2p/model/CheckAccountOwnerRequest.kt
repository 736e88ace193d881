package uz.gallenex.retail.ui.main.fragments.p2p.model

import uz.myid.android.sdk.Jm4

/**
 * Carries only transId, which is non-null and is not checked here.
 */
data class CheckAccountOwnerRequest(
    @Jm4("transId") val transId: String
)
