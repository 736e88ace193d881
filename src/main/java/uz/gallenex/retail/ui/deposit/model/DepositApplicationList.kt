package uz.gallenex.retail.ui.deposit.model

import uz.myid.android.sdk.Jm4

/**
 * Describes one application entry; numeric ids default to 0 when absent.
 */
data class DepositApplicationList(
    @Jm4("id") val id: Long = 0,
    @Jm4("clientId") val clientId: Long = 0,
    @Jm4("depId") val depId: String = "",
    @Jm4("docUrl") val docUrl: String = "",
    @Jm4("docType") val docType: String = ""
)
