package uz.gallenex.retail.ui.main.fragments.home.model

import uz.myid.android.sdk.Jm4

/**
 * Both fields default to empty strings, so omitted values are sent as empty, never null.
 */
data class RequestWithLdID(
    @Jm4("transId") val transId: String = "",
    @Jm4("ldId") val ldId: String = ""
)
