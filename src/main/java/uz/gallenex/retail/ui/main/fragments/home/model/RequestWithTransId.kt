package uz.gallenex.retail.ui.main.fragments.home.model

import uz.myid.android.sdk.Jm4

/**
 * An omitted transId defaults to an empty string rather than null.
 */
data class RequestWithTransId(
    @Jm4("transId") val transId:String = ""
)
