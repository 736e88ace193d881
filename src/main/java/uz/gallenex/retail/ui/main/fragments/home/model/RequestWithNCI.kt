/*
 * Request body of transId, depositId and nciClientId. depositId and nciClientId are mutable, and
 * the empty-string defaults keep each key in Gson's output.
 */
package uz.gallenex.retail.ui.main.fragments.home.model

import com.google.gson.annotations.SerializedName


data class RequestWithNCI(
    @SerializedName("transId") val transId:String = "",
    @SerializedName("depositId") var depositId: String = "",
    @SerializedName("nciClientId") var nciClientId: String = ""
)
