package uz.gallenex.retail.ui.main.fragments.home.model

import uz.myid.android.sdk.Jm4

/**
 * depositId and nciClientId are var, so they can be filled in after construction; transId stays
 * fixed.
 */
data class RequestWithNCI(
    @Jm4("transId") val transId:String = "",
    @Jm4("depositId") var depositId: String = "",
    @Jm4("nciClientId") var nciClientId: String = ""
)
